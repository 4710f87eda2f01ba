package com.calnenia.poker.training.solverplus.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.CardSuit;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Renders playing-card images as bitmaps.
 */
public class CardRenderer {

    /**
     * The card body is 1.5 times as wide as the suit image, leaving room around the centred suit
     * symbol.
     */
    private static final double FACTOR_WIDTH_OF_CARD_FROM_SUIT_IMAGE = 1.5;

    /**
     * Vertical padding is a fraction of the suit image height, side padding a fraction of the body
     * width, and the corner radius a fraction of the body width.
     */
    private static final double FACTOR_VERTICAL_PADDING = 0.1;
    private static final double FACTOR_SIDE_PADDING = 0.05;
    private static final double FACTOR_ROUNDED_CORNER = 0.1;

    private final Context context;
    private final boolean enableCache;

    /**
     * Keyed by Card.toKey(). Filled only when caching is enabled, and this class never removes
     * entries, so cached bitmaps are shared by every caller.
     */
    private final Map<String, Bitmap> cardImageCache;

    /**
     * Caching is off by default, so each call draws a fresh bitmap.
     */
    public CardRenderer(Context context) {
        this(context, false);
    }

    public CardRenderer(Context context, boolean enableCache) {
        this.context = context;
        this.enableCache = enableCache;
        cardImageCache = new HashMap<>();
    }

    /**
     * A null card is replaced with a default Card, whose missing digit or suit falls into the
     * placeholder branches of doCreateCard. With caching on, a hit skips drawing entirely and
     * returns the same Bitmap instance as before.
     */
    public Bitmap createCard(Card cardToDrawFrom) {
        if (cardToDrawFrom == null) {
            SolverPlusLogger.w("Card to render is null... reverting back to unknown card to render");
            cardToDrawFrom = new Card();
        }
        Bitmap cardImage = null;
        if (enableCache) {
            cardImage = cardImageCache.get(cardToDrawFrom.toKey());
        }
        if (cardImage == null) {
            cardImage = doCreateCard(cardToDrawFrom);
            if (enableCache) {
                cardImageCache.put(cardToDrawFrom.toKey(), cardImage);
            }
        }
        return cardImage;
    }

    /**
     * A null suit still needs an image to size the card, so the diamond image is loaded for
     * dimensions only and is not drawn. Four layouts follow, depending on whether digit and suit
     * are known.
     */
    private Bitmap doCreateCard(Card cardToDrawFrom) {
        CardSuit suit = cardToDrawFrom.getSuit();
        boolean specificSuit = true;
        if (suit == null) {
            suit = CardSuit.DIAMOND;
            specificSuit = false;
        }
        boolean specificDigit = cardToDrawFrom.getDigit() != null;

        Bitmap cardBackgroundImage = loadSuitImage(suit);
        // All geometry derives from the suit image. For a 100×120 image: borderWidth 150, side
        // padding 7, top padding 12, width 164, height 12+120+12+120+12=276, centre (82, 138).
        int borderWidth = (int) (cardBackgroundImage.getWidth() * FACTOR_WIDTH_OF_CARD_FROM_SUIT_IMAGE);
        int imageHeight = cardBackgroundImage.getHeight();
        int afterImagePadding = (int) (borderWidth * FACTOR_SIDE_PADDING);
        int topPadding = (int) (imageHeight * FACTOR_VERTICAL_PADDING);
        int bitmapWidth = borderWidth + afterImagePadding + afterImagePadding;
        int widthValueCenterOnXAxis = bitmapWidth / 2;
        int totalBitmapHeight = topPadding + imageHeight + topPadding + imageHeight + topPadding;
        int heightValueCenterOnYAxis = totalBitmapHeight / 2;
        // The height holds two image-height bands, so the suit sits in the upper band and the rank
        // text in the lower one.
        Bitmap cardFaceImage = Bitmap.createBitmap(bitmapWidth, totalBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas cardFaceImageCanvas = new Canvas(cardFaceImage);
        // In the example, 150·0.1 gives corner radii of 15.
        float rx = (float) (borderWidth * FACTOR_ROUNDED_CORNER);
        float ry = (float) (borderWidth * FACTOR_ROUNDED_CORNER);
        Rect rect = new Rect(0, 0, cardFaceImage.getWidth(), cardFaceImage.getHeight());
        RectF rectF = new RectF(rect);
        Paint paint = new Paint();
        // The rounded rectangle covers the whole bitmap; the corners outside it stay transparent.
        paint.setColor(context.getResources().getColor(R.color.bitmap_card_background));
        cardFaceImageCanvas.drawRoundRect(rectF, rx, ry, paint);

        // Text size is 90% of the suit image height, 108 in the example. It also serves as the
        // baseline offset below centre, putting the label's baseline at 138+108=246, inside the
        // lower band.
        int suitImageYAxisOffset = (int) (imageHeight * 0.9);
        // Centres the suit image horizontally: 82−50=32 in the example.
        int suitImageXAxisOffset = widthValueCenterOnXAxis - (cardBackgroundImage.getWidth() / 2);

        Paint textPaint = new Paint();
        textPaint.setTextSize(suitImageYAxisOffset);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Known rank and suit: the rank is drawn in the suit's colour in the lower band and the
        // suit image at the top.
        if (specificDigit && specificSuit) {
            String digitString = cardToDrawFrom.getDigit().getLabel();
            float digitStringXAxisOffset = (widthValueCenterOnXAxis - (textPaint.measureText(digitString) / 2));
            textPaint.setColor(context.getResources().getColor(suit.getColorResourceId()));
            cardFaceImageCanvas.drawText(digitString, digitStringXAxisOffset, (heightValueCenterOnYAxis + suitImageYAxisOffset), textPaint);
            cardFaceImageCanvas.drawBitmap(cardBackgroundImage, suitImageXAxisOffset, topPadding, null);
        } else if (specificDigit){
            String digitString = cardToDrawFrom.getDigit().getLabel();
            float digitStringXAxisOffset = (widthValueCenterOnXAxis - (textPaint.measureText(digitString) / 2));
            textPaint.setColor(getUnspecifiedColor());
            cardFaceImageCanvas.drawText(digitString, digitStringXAxisOffset, (heightValueCenterOnYAxis + suitImageYAxisOffset), textPaint);
            String suitLabelValue = "-";
            float dashSymbolXAxisOffset = (widthValueCenterOnXAxis - textPaint.measureText(suitLabelValue) / 2);
            cardFaceImageCanvas.drawText(suitLabelValue, dashSymbolXAxisOffset, (heightValueCenterOnYAxis - suitImageYAxisOffset/3), textPaint);
        } else if (specificSuit){
            cardFaceImageCanvas.drawBitmap(cardBackgroundImage, suitImageXAxisOffset, topPadding, null);
            String splatDigitValue = "-";
            float splatDigitXAxisOffset = (widthValueCenterOnXAxis - (textPaint.measureText(splatDigitValue) / 2));
            textPaint.setColor(getUnspecifiedColor());
            cardFaceImageCanvas.drawText(splatDigitValue, splatDigitXAxisOffset, (heightValueCenterOnYAxis + suitImageYAxisOffset), textPaint);
        } else {
            String splatDigitValue = "?";
            float splatDigitXAxisOffset = (widthValueCenterOnXAxis - (textPaint.measureText(splatDigitValue) / 2));
            textPaint.setColor(getUnspecifiedColor());
            cardFaceImageCanvas.drawText(splatDigitValue, splatDigitXAxisOffset, (heightValueCenterOnYAxis + suitImageYAxisOffset), textPaint);
        }

        return cardFaceImage;
    }

    /**
     * Decodes the resource on every call; the uncached path pays this cost each time.
     */
    private Bitmap loadSuitImage(CardSuit suit) {
        return BitmapFactory.decodeResource(context.getResources(), suit.getImageResourceId());
    }

    private int getUnspecifiedColor() {
        return context.getResources().getColor(R.color.card_suit_color_unspecified);
    }

    /**
     * @return Bitmap of a card that is turned over
     */
    public Bitmap createTurnedOverCard() {
        CardSuit suit = CardSuit.HEART;
        Bitmap cardBackgroundImage = loadSuitImage(suit);
        int borderWidth = (int) (cardBackgroundImage.getWidth() * FACTOR_WIDTH_OF_CARD_FROM_SUIT_IMAGE);
        int imageHeight = cardBackgroundImage.getHeight();
        int afterImagePadding = (int) (borderWidth * FACTOR_SIDE_PADDING);
        int topPadding = (int) (imageHeight * FACTOR_VERTICAL_PADDING);
        int bitmapWidth = borderWidth + afterImagePadding + afterImagePadding;
        int widthValueCenterOnXAxis = bitmapWidth / 2;
        int totalBitmapHeight = topPadding + imageHeight + topPadding + imageHeight + topPadding;
        int heightValueCenterOnYAxis = totalBitmapHeight / 2;
        Bitmap cardFaceImage = Bitmap.createBitmap(bitmapWidth, totalBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas cardFaceImageCanvas = new Canvas(cardFaceImage);
        float rx = (float) (borderWidth * FACTOR_ROUNDED_CORNER);
        float ry = (float) (borderWidth * FACTOR_ROUNDED_CORNER);
        Rect rect = new Rect(0, 0, cardFaceImage.getWidth(), cardFaceImage.getHeight());
        RectF rectF = new RectF(rect);
        Paint paint = new Paint();
        // The outer rounded rectangle in the border colour acts as the frame.
        paint.setColor(context.getResources().getColor(R.color.bitmap_unturned_card_border));
        cardFaceImageCanvas.drawRoundRect(rectF, rx, ry, paint);

        // Draw the inner filled box inside the border
        int boxOffset = (int) (cardFaceImage.getWidth() * 0.05f);
        // Inset by 5% of the bitmap width on every side, 8 px for a 164 px card, so a border of
        // that thickness stays visible around the fill.
        Rect innerRect = new Rect(boxOffset,
                boxOffset,
                (cardFaceImage.getWidth() - boxOffset),
                (cardFaceImage.getHeight() - boxOffset));
        RectF innerRectF = new RectF(innerRect);
        paint.setColor(context.getResources().getColor(R.color.bitmap_unturned_card_fill));
        cardFaceImageCanvas.drawRoundRect(innerRectF, rx, ry, paint);

        return cardFaceImage;
    }


}
