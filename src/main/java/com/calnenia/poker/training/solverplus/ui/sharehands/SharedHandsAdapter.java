/*
 * Fills a RecyclerView with one row per shared hand plus a trailing help card. Rows are created in
 * onCreateViewHolder and filled in onBindViewHolder. They are wired to play and delete listeners
 * that reach back into the adapter through its static getters for the activity, service and
 * loading callbacks. Card images come from getCardBitmap, which renders each card once into a map
 * supplied by the caller. The item count and help card position are final, set from the array
 * length at construction.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.ExpectedValue;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.Callback;
import com.calnenia.poker.training.solverplus.util.FormatUtils;

import java.text.SimpleDateFormat;
import java.util.Map;

import render.CardImageLoader;
import com.calnenia.poker.training.solverplus.sharehands.ShareHandService;
import com.calnenia.poker.training.solverplus.sharehands.SharedHandMetadata;

public class SharedHandsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Draws card bitmaps on a cache miss in getCardBitmap.
     */
    private final CardImageLoader cardRenderer;
    private final ShareHandService shareHandService;
    private Activity activity;
    /**
     * Metadata per row, indexed by adapter position for every position below positionOfHelpCard.
     */
    private SharedHandMetadata[] data;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Supplied by the caller, so rendered cards can outlive this adapter; keyed by
     * Card.toShortString().
     */
    private final Map<String, Bitmap> cardsBitmapCache;

    /**
     * Fired by PlayButtonClickListener before a fetch starts; onFinishedLoadHandListener is fired
     * by OpenRunoutRunnable once the fetch result reaches the UI thread.
     */
    private final Callback onStartingToLoadHandListener;
    private final Callback onFinishedLoadHandListener;
    private Callback reloadListener;

    /**
     * These static getters give the listener, thread and runnable classes in this package access
     * to private state; they return the fields as they are.
     */
    public static Activity getActivity(SharedHandsAdapter adapter) {
        return adapter.activity;
    }

    public static Callback getOnStartingToLoadHandListener(SharedHandsAdapter adapter) {
        return adapter.onStartingToLoadHandListener;
    }

    public static Callback getOnFinishedLoadHandListener(SharedHandsAdapter adapter) {
        return adapter.onFinishedLoadHandListener;
    }

    public static ShareHandService getShareHandService(SharedHandsAdapter adapter) {
        return adapter.shareHandService;
    }

    // One extra row for the help card at the end of the list.
    private final int listSize;

    /**
     * View type of the help card; every other position uses type 1.
     */
    private static final int HELP_CARD_TYPE = 2;

    /**
     * Equals data.length, the first index past the hand rows. With 3 hands, positions 0 to 2 are
     * hands and position 3 is the help card, for a list size of 4.
     */
    private final int positionOfHelpCard;

    public SharedHandsAdapter(
        Activity activity,
        SharedHandMetadata[] data,
        Map<String, Bitmap> cardsBitmapCache,
        Callback onStartingToLoadHandListener,
        Callback onFinishedLoadHandListener,
        Callback reloadListener
    ) {
        this.onStartingToLoadHandListener = onStartingToLoadHandListener;
        this.onFinishedLoadHandListener = onFinishedLoadHandListener;
        this.reloadListener = reloadListener;

        // Dates show as day, abbreviated month and four-digit year, in the default locale.
        simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        listSize = data.length + 1;
        positionOfHelpCard = data.length;
        this.activity = activity;
        this.data = data;
        this.cardsBitmapCache = cardsBitmapCache;
        // The renderer and the service are built from the activity here rather than passed in.
        this.cardRenderer = new CardImageLoader(activity);
        this.shareHandService = new ShareHandService(activity);
    }

    /**
     * Chooses the help card type only at positionOfHelpCard, so that row is never cast to
     * SharedHandViewHolder in onBindViewHolder.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position == positionOfHelpCard) {
            return HELP_CARD_TYPE;
        }
        return 1;
    }

    /**
     * Fills the row for the hand at this position. Holders are recycled across positions, so every
     * view state is set on both branches, and the listeners are replaced on each bind to tie them
     * to this position's metadata.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Help card rows are recognised by the holder's own view type; their layout needs no data.
        if (holder.getItemViewType() == HELP_CARD_TYPE) {
            // Nothing to do here !
        } else {

            // Now we know we can use the ViewHolder.

            SharedHandMetadata sharedHandMetadata = data[position];

            SharedHandViewHolder sharedHandViewHolder = (SharedHandViewHolder) holder;

            // Each listener captures this bind's metadata, so a recycled holder never acts on a
            // previous hand.
            sharedHandViewHolder.getPlay_button()
                .setOnClickListener(new PlayButtonClickListener(this, sharedHandMetadata, sharedHandViewHolder));
            View deleteButton = sharedHandViewHolder.getDelete_button();
            View deletedLayer = sharedHandViewHolder.getDeletedLayer();
            deleteButton.setOnClickListener(new DeleteButtonClickListener(this, sharedHandMetadata, deletedLayer));

            // Overlay visibility is reset on every bind; otherwise a recycled holder from a
            // deleted hand would still show the overlay on a live one.
            if (sharedHandMetadata.isDeleted()) {
                deletedLayer.setVisibility(View.VISIBLE);
                deletedLayer.setOnClickListener(new DeletedLayerClickListener(this));
            } else {
                deletedLayer.setVisibility(View.GONE);
            }

            sharedHandViewHolder.getDate().setText(simpleDateFormat.format(sharedHandMetadata.getCreatedOn()));

            float heroEvLoss = sharedHandMetadata.getHeroEvLoss();

            View share_hands_ev_loss_container = sharedHandViewHolder.getShare_hands_ev_loss_container();
            TextView share_hands_ev_loss = sharedHandViewHolder.getShare_hands_ev_loss();

            ExpectedValue evLoss = new ExpectedValue(heroEvLoss);
            share_hands_ev_loss.setText(evLoss.getLabel());

            // Only a negative loss gets the negative tint and style; zero or positive, e.g. 0.0,
            // gets the secondary tint and the good style.
            if (heroEvLoss < 0) {
                share_hands_ev_loss_container.setBackgroundTintList(activity.getResources().getColorStateList(R.color.gto_ev_negative));
                share_hands_ev_loss.setTextAppearance(activity, R.style.share_hand_ev_loss_value_negative);
            } else {
                share_hands_ev_loss_container.setBackgroundTintList(activity.getResources().getColorStateList(R.color.secondary));
                share_hands_ev_loss.setTextAppearance(activity, R.style.share_hand_ev_loss_value_good);
            }

            // Reads as "format - category - stack", with the stack given in hundredths and
            // formatted through StackSize.
            sharedHandViewHolder.getType().setText(
                sharedHandMetadata.getFormat().getLabel() + " - " + sharedHandMetadata.getCategory().getLabel() + " - " + FormatUtils.formatStackSize(
                    new StackSize(sharedHandMetadata.getPreflopStartingStacksizeInHundredths())));

            sharedHandViewHolder.getSpotTypeIcon().setImageResource(sharedHandMetadata.getActionType().getIconResourceId());

            HeroSeatPosition heroPosition = sharedHandMetadata.getHero();
            // The villain label is adjusted relative to the hero's seat.
            sharedHandViewHolder.getSharedHandWith()
                .setText(heroPosition.getLabel() + " vs " + sharedHandMetadata.getVillain().getAdjustedLabel(heroPosition));

            // Hero cards are drawn without a null check, unlike the board cards below.
            sharedHandViewHolder.getHeroCard1().setImageBitmap(getCardBitmap(sharedHandMetadata.getHeroCard1()));
            sharedHandViewHolder.getHeroCard2().setImageBitmap(getCardBitmap(sharedHandMetadata.getHeroCard2()));

            // Board cards are optional: a missing or incomplete card clears the bitmap and sets
            // the view GONE, taking it out of layout. For example, a hand with a flop but no turn
            // or river shows board views 1 to 3 only.
            if (sharedHandMetadata.getFlopCard1() == null || !sharedHandMetadata.getFlopCard1().isComplete()) {
                sharedHandViewHolder.getBoardCard1().setImageBitmap(null);
                sharedHandViewHolder.getBoardCard1().setVisibility(View.GONE);
            } else {
                sharedHandViewHolder.getBoardCard1().setImageBitmap(getCardBitmap(sharedHandMetadata.getFlopCard1()));
                sharedHandViewHolder.getBoardCard1().setVisibility(View.VISIBLE);
            }
            if (sharedHandMetadata.getFlopCard2() == null || !sharedHandMetadata.getFlopCard2().isComplete()) {
                sharedHandViewHolder.getBoardCard2().setImageBitmap(null);
                sharedHandViewHolder.getBoardCard2().setVisibility(View.GONE);
            } else {
                sharedHandViewHolder.getBoardCard2().setImageBitmap(getCardBitmap(sharedHandMetadata.getFlopCard2()));
                sharedHandViewHolder.getBoardCard2().setVisibility(View.VISIBLE);
            }
            if (sharedHandMetadata.getFlopCard3() == null || !sharedHandMetadata.getFlopCard3().isComplete()) {
                sharedHandViewHolder.getBoardCard3().setImageBitmap(null);
                sharedHandViewHolder.getBoardCard3().setVisibility(View.GONE);
            } else {
                sharedHandViewHolder.getBoardCard3().setImageBitmap(getCardBitmap(sharedHandMetadata.getFlopCard3()));
                sharedHandViewHolder.getBoardCard3().setVisibility(View.VISIBLE);
            }
            if (sharedHandMetadata.getTurnCard() == null || !sharedHandMetadata.getTurnCard().isComplete()) {
                sharedHandViewHolder.getBoardCard4().setImageBitmap(null);
                sharedHandViewHolder.getBoardCard4().setVisibility(View.GONE);
            } else {
                sharedHandViewHolder.getBoardCard4().setImageBitmap(getCardBitmap(sharedHandMetadata.getTurnCard()));
                sharedHandViewHolder.getBoardCard4().setVisibility(View.VISIBLE);
            }
            if (sharedHandMetadata.getRiverCard() == null || !sharedHandMetadata.getRiverCard().isComplete()) {
                sharedHandViewHolder.getBoardCard5().setImageBitmap(null);
                sharedHandViewHolder.getBoardCard5().setVisibility(View.GONE);
            } else {
                sharedHandViewHolder.getBoardCard5().setImageBitmap(getCardBitmap(sharedHandMetadata.getRiverCard()));
                sharedHandViewHolder.getBoardCard5().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inflates a hand row and resolves each child view once into a SharedHandViewHolder, or
     * inflates the help card for HELP_CARD_TYPE. Layouts are inflated with attachToRoot false
     * because RecyclerView attaches rows itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View row;
        AppLog.info("View type is " + viewType);
        if (viewType != HELP_CARD_TYPE) {
            View rowView = LayoutInflater.from(activity).inflate(R.layout.shared_hands_page_games_row, viewGroup, false);

            row = rowView;

            View play_button = row.findViewById(R.id.play_button);
            View delete_button = row.findViewById(R.id.delete_button);
            ImageView spotTypeIcon = row.findViewById(R.id.spot_type_icon);

            TextView sharedDate = row.findViewById(R.id.date_field);
            TextView title = row.findViewById(R.id.title);
            TextView share_hands_ev_loss = row.findViewById(R.id.share_hands_ev_loss);
            TextView sharedHandWith = row.findViewById(R.id.shared_blurb);
            View share_hands_ev_loss_container = row.findViewById(R.id.share_hands_ev_loss_container);
            ImageView hero_card_1 = row.findViewById(R.id.hero_card_1);
            ImageView hero_card_2 = row.findViewById(R.id.hero_card_2);
            ImageView flop_card_1 = row.findViewById(R.id.board_card_1);
            ImageView flop_card_2 = row.findViewById(R.id.board_card_2);
            ImageView flop_card_3 = row.findViewById(R.id.board_card_3);
            ImageView turn_card = row.findViewById(R.id.board_card_4);
            ImageView river_card = row.findViewById(R.id.board_card_5);
            View deletedLayer = row.findViewById(R.id.deleted_layer);

            return new SharedHandViewHolder(row, play_button, delete_button, sharedDate, title, sharedHandWith, hero_card_1, hero_card_2,
                flop_card_1, flop_card_2, flop_card_3, turn_card, river_card, spotTypeIcon, deletedLayer, share_hands_ev_loss,
                share_hands_ev_loss_container);
        } else {
            // The help layout is inflated with the parent's context, while hand rows use the
            // activity.
            row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shared_hands_main_help, viewGroup, false);
            return new HelpCardViewHolder(this, row);
        }
    }

    @Override
    public int getItemCount() {
        return listSize;
    }

    /**
     * Returns the cached bitmap for a card, or renders and stores it on a miss, so each distinct
     * card is drawn once per cache. For example, the same card on two rows is rendered for the
     * first and reused for the second.
     */
    public final Bitmap getCardBitmap(Card card) {
        // Use a cache to not regularly redraw the cards
        String cardString = card.toShortString();

        Bitmap bitmapCard = cardsBitmapCache.get(cardString);
        if (bitmapCard == null) {
            Bitmap bitmap = cardRenderer.renderCard(card);
            cardsBitmapCache.put(cardString, bitmap);
            return bitmap;
        } else {
            return bitmapCard;
        }
    }
}
