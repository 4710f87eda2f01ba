/*
 * Feeds the horizontal saved-hands list with one row per SavedHandMetadata, followed by a single
 * help card at the end. Binding fills each row's date, EV loss, spot type, matchup and cards. It
 * also wires play and delete listeners, which reach back into the adapter through its static
 * getters for the activity, the load callbacks and the store. Card images are rendered once per
 * short card string and kept in a map shared with the activity, so rebinds and later adapters
 * reuse them.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.ExpectedValue;
import com.calnenia.poker.training.solverplus.savedhands.SavedHandMetadata;
import com.calnenia.poker.training.solverplus.savedhands.SavedHandStore;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.ui.sharehands.SharedHandViewHolder;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.Callback;
import com.calnenia.poker.training.solverplus.util.FormatUtils;
import render.CardImageLoader;

import java.text.SimpleDateFormat;
import java.util.Map;

public class SavedHandsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the trailing help card. getItemViewType gives every hand row type 1.
     */
    private final static int HELP_CARD_TYPE = 2;
    private final Callback onStartingToLoadHandListener;
    private final Callback onFinishedLoadHandListener;
    private Callback reloadListener;

    private Activity activity;

    /**
     * Hands in display order: the entry at index i is shown at adapter position i.
     */
    private SavedHandMetadata[] data;

    /**
     * Rendered card bitmaps keyed by Card.toShortString. The map is created by the activity and
     * passed in, so it persists when a reload replaces this adapter.
     */
    private final Map<String, Bitmap> cardsBitmapCache;

    private final CardImageLoader cardRenderer;

    private SimpleDateFormat simpleDateFormat;

    /**
     * Number of hands plus one help card. With 3 hands this is 4, and with no hands it is 1, so
     * the help card is always listed.
     */
    private final int listSize;

    /**
     * The help card sits right after the last hand: position 3 with 3 hands, position 0 with none.
     */
    private final int positionOfHelpCard;

    /**
     * Each adapter builds its own store on the activity. Background threads reach it through
     * getSavedHandServiceOf.
     */
    private final SavedHandStore savedHandService;

    public SavedHandsAdapter(final Activity activity,
                             final SavedHandMetadata[] data,
                             final Map<String, Bitmap> cardsBitmapCache,
                             final Callback onStartingToLoadHandListener,
                             final Callback onFinishedLoadHandListener,
                             final Callback reloadListener) {
        this.onStartingToLoadHandListener = onStartingToLoadHandListener;
        this.onFinishedLoadHandListener = onFinishedLoadHandListener;
        this.reloadListener = reloadListener;
        // Pattern gives day, short month name and four-digit year, using the default locale.
        this.simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        // Both counts are fixed from the array length here. A reload does not resize this adapter;
        // showSavedHands replaces it with a new one.
        this.listSize = data.length + 1;
        this.positionOfHelpCard = data.length;
        this.activity = activity;
        this.data = data;
        this.cardsBitmapCache = cardsBitmapCache;
        this.cardRenderer = new CardImageLoader(activity);
        this.savedHandService = new SavedHandStore(activity);
    }

    /**
     * These static getters are how the listener, thread and runnable classes in this package read
     * this adapter's private activity, callbacks and store.
     */
    public static Activity getActivity(SavedHandsAdapter adapter) {
        return adapter.activity;
    }

    public static Callback getFinishedLoadListener(SavedHandsAdapter adapter) {
        return adapter.onFinishedLoadHandListener;
    }

    public static Callback getStartingLoadListener(SavedHandsAdapter adapter) {
        return adapter.onStartingToLoadHandListener;
    }

    public static SavedHandStore getSavedHandServiceOf(SavedHandsAdapter adapter) {
        return adapter.savedHandService;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the help card. For 3 hands, positions 0 to 2 give type 1 and
        // position 3 gives the help type.
        if (position == positionOfHelpCard) {
            return HELP_CARD_TYPE;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's own view type comes from onCreateViewHolder, so a help holder never reaches
        // the cast to SharedHandViewHolder below.
        int itemViewType = viewHolder.getItemViewType();
        if (itemViewType == HELP_CARD_TYPE) {
            // the help card has no data to bind
            return;
        }

        // Position indexes the array directly. This holds because the help card is the only
        // position past the data: with 3 hands, positions 0 to 2 map to entries 0 to 2.
        SavedHandMetadata h = this.data[position];
        SharedHandViewHolder holder = (SharedHandViewHolder) viewHolder;

        // Play game button
        holder.getPlay_button().setOnClickListener(new PlayButtonClickListener(this, h, holder));

        // Delete button
        View delete_button = holder.getDelete_button();
        View deletedLayer = holder.getDeletedLayer();
        // Listeners are recreated on every bind because recycled holders move between hands. Each
        // listener captures this row's metadata and overlay, not the holder's earlier ones.
        delete_button.setOnClickListener(new DeleteButtonClickListener(this, h, deletedLayer));
        // The overlay is set in both branches because a recycled holder may still show the overlay
        // from a deleted hand it displayed before. The flag checked here is the one
        // ConfirmDeleteListener sets.
        if (h.isDeleted()) {
            deletedLayer.setVisibility(View.VISIBLE);
            deletedLayer.setOnClickListener(new DeletedLayerClickListener(this));
        } else {
            deletedLayer.setVisibility(View.GONE);
        }

        // Date
        holder.getDate().setText(this.simpleDateFormat.format(h.getCreatedOn()));

        // EV loss
        View share_hands_ev_loss_container = holder.getShare_hands_ev_loss_container();
        TextView share_hands_ev_loss = holder.getShare_hands_ev_loss();

        ExpectedValue evLoss = new ExpectedValue(h.getHeroEvLoss());
        share_hands_ev_loss.setText(evLoss.getLabel());

        // Only a strictly negative value gets the negative tint and text style. Zero and positive
        // values both use the secondary tint and the good style.
        if (h.getHeroEvLoss() < 0) {
            share_hands_ev_loss_container.setBackgroundTintList(activity.getResources().getColorStateList(R.color.gto_ev_negative));
            share_hands_ev_loss.setTextAppearance(activity, R.style.share_hand_ev_loss_value_negative);
        } else {
            share_hands_ev_loss_container.setBackgroundTintList(activity.getResources().getColorStateList(R.color.secondary));
            share_hands_ev_loss.setTextAppearance(activity, R.style.share_hand_ev_loss_value_good);
        }

        // Spot Type
        holder.getType().setText(h.getFormat().getLabel() + " - " + h.getCategory().getLabel() + " - " + FormatUtils.formatStackSize(new StackSize(h.getPreflopStartingStacksizeInHundredths())));
        holder.getSpotTypeIcon().setImageResource(h.getActionType().getIconResourceId());

        // Spot matchup
        HeroSeatPosition heroSeat = h.getHero();
        // The villain's label is computed relative to the hero's seat rather than on its own.
        holder.getSharedHandWith().setText(heroSeat.getLabel() + " vs " + h.getVillain().getAdjustedLabel(heroSeat));
        // Hero cards go through the shared bitmap cache and are not null-checked, unlike the board
        // slots below.
        holder.getHeroCard1().setImageBitmap(renderCardBitmap(h.getHeroCard1()));
        holder.getHeroCard2().setImageBitmap(renderCardBitmap(h.getHeroCard2()));

        // Cards
        if (h.getFlopCard1() != null && h.getFlopCard1().isComplete()) {
            // Each board slot shows only when its card is present and complete. Otherwise its
            // bitmap is cleared and the view is GONE, so a recycled row never keeps an old card.
            // For example, with three complete flop cards and no turn or river, slots 1 to 3 show
            // and 4 and 5 collapse.
            holder.getBoardCard1().setImageBitmap(renderCardBitmap(h.getFlopCard1()));
            holder.getBoardCard1().setVisibility(View.VISIBLE);
        } else {
            holder.getBoardCard1().setImageBitmap(null);
            holder.getBoardCard1().setVisibility(View.GONE);
        }
        if (h.getFlopCard2() != null && h.getFlopCard2().isComplete()) {
            holder.getBoardCard2().setImageBitmap(renderCardBitmap(h.getFlopCard2()));
            holder.getBoardCard2().setVisibility(View.VISIBLE);
        } else {
            holder.getBoardCard2().setImageBitmap(null);
            holder.getBoardCard2().setVisibility(View.GONE);
        }
        if (h.getFlopCard3() != null && h.getFlopCard3().isComplete()) {
            holder.getBoardCard3().setImageBitmap(renderCardBitmap(h.getFlopCard3()));
            holder.getBoardCard3().setVisibility(View.VISIBLE);
        } else {
            holder.getBoardCard3().setImageBitmap(null);
            holder.getBoardCard3().setVisibility(View.GONE);
        }
        if (h.getTurnCard() != null && h.getTurnCard().isComplete()) {
            holder.getBoardCard4().setImageBitmap(renderCardBitmap(h.getTurnCard()));
            holder.getBoardCard4().setVisibility(View.VISIBLE);
        } else {
            holder.getBoardCard4().setImageBitmap(null);
            holder.getBoardCard4().setVisibility(View.GONE);
        }
        if (h.getRiverCard() != null && h.getRiverCard().isComplete()) {
            holder.getBoardCard5().setImageBitmap(renderCardBitmap(h.getRiverCard()));
            holder.getBoardCard5().setVisibility(View.VISIBLE);
        } else {
            holder.getBoardCard5().setImageBitmap(null);
            holder.getBoardCard5().setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs each requested view type at info level.
        AppLog.info("View type is " + viewType);
        // Any type other than the help type inflates a hand row, so the 1 from getItemViewType
        // lands here.
        if (viewType != HELP_CARD_TYPE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.shared_hands_page_games_row, parent, false);
            // Each child is looked up by id in the row layout and passed positionally, so the
            // argument order has to match SharedHandViewHolder's constructor.
            return new SharedHandViewHolder(
                    view,
                    view.findViewById(R.id.play_button),
                    view.findViewById(R.id.delete_button),
                    view.findViewById(R.id.date_field),
                    view.findViewById(R.id.title),
                    view.findViewById(R.id.shared_blurb),
                    view.findViewById(R.id.hero_card_1),
                    view.findViewById(R.id.hero_card_2),
                    view.findViewById(R.id.board_card_1),
                    view.findViewById(R.id.board_card_2),
                    view.findViewById(R.id.board_card_3),
                    view.findViewById(R.id.board_card_4),
                    view.findViewById(R.id.board_card_5),
                    view.findViewById(R.id.spot_type_icon),
                    view.findViewById(R.id.deleted_layer),
                    view.findViewById(R.id.share_hands_ev_loss),
                    view.findViewById(R.id.share_hands_ev_loss_container));
        } else {
            // attachToRoot is false because RecyclerView attaches the returned view itself. The
            // help card inflates from the parent's context, while hand rows inflate from the
            // activity.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_hands_main_help, parent, false);
            return new HelpCardViewHolder(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return listSize;
    }

    /**
     * Looks up the card's short string in the shared cache and renders only on a miss, storing the
     * result, so a second request for the same card returns the same bitmap. A null from
     * renderCard is stored too, but it reads as a miss next time, so that card is rendered again.
     */
    public Bitmap renderCardBitmap(final Card card) {
        String key = card.toShortString();
        Bitmap bitmap = cardsBitmapCache.get(key);
        if (bitmap == null) {
            bitmap = this.cardRenderer.renderCard(card);
            cardsBitmapCache.put(key, bitmap);
            return bitmap;
        } else {
            return bitmap;
        }
    }
}
