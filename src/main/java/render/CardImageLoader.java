/*
 * Draws a playing card face into a new ARGB bitmap whose size comes from the suit's drawable, with
 * an optional in-memory cache keyed by the card's short string. renderCard picks one of four
 * layouts, depending on whether the card has a digit and a suit, and getCardBitmap forwards to it.
 * With caching on, repeated calls for the same key return the same Bitmap instance, so drawing on
 * a returned bitmap changes what later calls get.
 */
package render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.Suit;
import com.calnenia.poker.training.solverplus.util.AppLog;

import java.util.HashMap;
import java.util.Map;

public class CardImageLoader {

	/**
	 * The padding factors scale with the content. Side padding is a fraction of the content width,
	 * and vertical padding is a fraction of one suit-image height.
	 */
	private static final double FACTOR_SIDE_PADDING = 0.05;
	private static final double FACTOR_VERTICAL_PADDING = .1;
	
	/**
	 * Content width relative to the suit image width; the card height instead comes from two
	 * stacked suit-image heights.
	 */
	private static final double FACTOR_WIDTH_OF_CARD_FROM_SUIT_IMAGE = 1.5;
	
	private static final double FACTOR_ROUNDED_CORNER = 0.1;

	private final Context context;
	
	/**
	 * Only used when enableCache is true; entries are added but never removed, so it grows with
	 * each distinct key rendered.
	 */
	private final Map<String, Bitmap> cardImageCache;
	
	private final boolean enableCache;
	
	public CardImageLoader(Context context) {
		this(context, false);
	}
	
	public CardImageLoader(Context context, boolean enableCache) {
		this.context = context;
		this.enableCache = enableCache;
		this.cardImageCache = new HashMap<>();
	}
	
	public final Bitmap renderCard(Card card) {
		
		// A null card is rendered as a default-constructed Card and, with caching on, is cached
		// under that card's short string.
		if (card == null) {
			AppLog.warn("Card to render is null... reverting back to unknown card to render");
			card = new Card();
		}
		
		Bitmap r = null;
		if (enableCache) {
			r = cardImageCache.get(card.toShortString());
		}
		
		if (r == null) {
			
			Suit suit = card.getSuit();
			
			boolean hasSuit = true;
			// Without a suit, the diamond drawable is still decoded so the card keeps the same
			// dimensions; it is only drawn when hasSuit is true.
			if (suit == null) {
				suit = Suit.DIAMOND;
				hasSuit = false;
			}
			
			boolean hasDigit = true;
			if (card.getDigit() == null) {
				hasDigit = false;
			} 

			Bitmap suitImage = BitmapFactory.decodeResource(context.getResources(),
					suit.getImageResourceId());
			
			int widthToFitCardText = (int) (FACTOR_WIDTH_OF_CARD_FROM_SUIT_IMAGE * suitImage.getWidth());
			int heightToFitAceSuit = suitImage.getHeight();
			
			// dynamically determine padding based on card size
			int sidePadding = (int) (FACTOR_SIDE_PADDING * widthToFitCardText);
			int verticalPadding = (int) (FACTOR_VERTICAL_PADDING * heightToFitAceSuit);
			
			// Example: a 100x80 suit image gives content width 150, side padding 7 and width 164.
			// Vertical padding is 8, so height is 8*3 + 80*2 = 184 and the centre is (82, 92).
			int finalWidth = widthToFitCardText + sidePadding + sidePadding;
			int finalXCoordinateCenter = finalWidth / 2;
			int finalHeight = verticalPadding + heightToFitAceSuit + verticalPadding + heightToFitAceSuit + verticalPadding;
			int finalYCoordinateCenter = finalHeight / 2;
			
			Config bitmapConfig = Config.ARGB_8888;
			Bitmap bitmap = Bitmap.createBitmap(finalWidth, finalHeight, bitmapConfig);
			Canvas canvas = new Canvas(bitmap);
			
			// The corner radius is 10% of the content width, 15 px in the example above.
			float roundRadius = (float) (widthToFitCardText * FACTOR_ROUNDED_CORNER);
			Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			RectF rectF = new RectF(rect);
			
			Paint paint  = new Paint();			
			paint.setColor(context.getResources().getColor(R.color.bitmap_card_background));
			canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint );
			
			// Text is 90% of one suit-image height, 72 px in the example. A baseline at centre
			// plus textSize (164) puts the label in the lower half, while the suit image sits in
			// the upper half from y = verticalPadding.
			int textSize = (int) (.9 * heightToFitAceSuit);
			int suitImageXCoordinate = finalXCoordinateCenter - (suitImage.getWidth() / 2);
			
			Paint textPaint = new Paint();
			textPaint.setTextSize(textSize);
			textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			
			if (hasDigit && hasSuit) {
				
				String text = card.getDigit().getLabel();
				float textWidth = textPaint.measureText(text);
				float x = finalXCoordinateCenter - (textWidth / 2f);
				
				textPaint.setColor(context.getResources().getColor(suit.getColorResourceId()));
				canvas.drawText(text, x, finalYCoordinateCenter + textSize, textPaint);
				
				canvas.drawBitmap(suitImage, suitImageXCoordinate, verticalPadding, null);
				
			} else if (hasDigit) {
				String text = card.getDigit().getLabel();

				float textWidth = textPaint.measureText(text);
				float x = finalXCoordinateCenter - (textWidth / 2f);
				
				textPaint.setColor(context.getResources().getColor(R.color.card_suit_color_unspecified));
				canvas.drawText(text, x, finalYCoordinateCenter + textSize, textPaint);
				
				
				String dash = "-";
				textWidth = textPaint.measureText(dash);
				x = finalXCoordinateCenter - (textWidth / 2f);
				// With no suit, a dash fills the upper half instead of a suit image. Its baseline
				// sits a third of textSize above centre, 92 - 24 = 68 in the example.
				canvas.drawText(dash, x, finalYCoordinateCenter - (textSize / 3), textPaint);
				
			} else if (hasSuit) {
				canvas.drawBitmap(suitImage, suitImageXCoordinate, verticalPadding, null);
				
				// With a suit but no digit, the dash takes the label's place in the lower half.
				String dash = "-";
				float textWidth = textPaint.measureText(dash);
				float x = finalXCoordinateCenter - (textWidth / 2f);
				
				textPaint.setColor(context.getResources().getColor(R.color.card_suit_color_unspecified));
				canvas.drawText(dash, x, finalYCoordinateCenter + textSize, textPaint);
			} else {
				// With neither digit nor suit, only a question mark is drawn, in the lower half.
				String text = "?";
				float textWidth = textPaint.measureText(text);
				float x = finalXCoordinateCenter - (textWidth / 2f);
				
				textPaint.setColor(context.getResources().getColor(R.color.card_suit_color_unspecified));
				canvas.drawText(text, x, finalYCoordinateCenter + textSize, textPaint);
			}
			
			// The bitmap is stored only after all drawing is done, so a cache hit never returns a
			// half-drawn card.
			if (enableCache) {
				cardImageCache.put(card.toShortString(), bitmap);
			}
			
			r = bitmap;
		}

		return r;
	}

	/** Same as renderCard (name the range-splits screen calls). */
	public final Bitmap getCardBitmap(Card card) {
		return renderCard(card);
	}
}
