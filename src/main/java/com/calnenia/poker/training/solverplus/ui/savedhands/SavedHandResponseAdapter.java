/*
 * Lists saved hands in a RecyclerView, with one help card after the last hand. Each hand row shows
 * the date, the spot description, the EV figure, and the hero and board cards. Its play button
 * fetches the full hand on a new thread and opens GtoRunoutActivity. Its delete button asks for
 * confirmation, marks the item deleted, and deletes it on a new thread. Card bitmaps are rendered
 * once per card key and kept in the map the caller supplies, and the list length and help-card
 * position are fixed from the array given to the constructor.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.Ev;
import com.calnenia.poker.training.solverplus.renderer.CardRenderer;
import com.calnenia.poker.training.solverplus.savedhands.SavedHandMetadata;
import com.calnenia.poker.training.solverplus.savedhands.SavedHandService;
import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.ui.lookup.GtoRunoutActivity;
import com.calnenia.poker.training.solverplus.ui.sharehands.SharedHandViewHolder;
import com.calnenia.poker.training.solverplus.util.PostflopFormatter;
import com.calnenia.poker.training.solverplus.util.SolverPlusGeneralListener;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Map;

public class SavedHandResponseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the trailing help card; every other position uses type 1.
     */
    private static final int HELP_CARD_TYPE = 2;

    /**
     * The caller supplies this map and fetchCard fills it, so rendered cards outlive this adapter
     * if the caller keeps the map.
     */
    private final Map<String, Bitmap> cardsBitmapCache;
    private final CardRenderer cardRenderer;
    private Activity activity;
    private SavedHandMetadata[] data;
    private SolverPlusGeneralListener reloadListener;
    private final int listSize;
    private final int positionOfHelpCard;
    /**
     * Formats creation dates as day, abbreviated month and four-digit year in the default locale.
     */
    private SimpleDateFormat simpleDateFormat;
    private final SavedHandService savedHandService;
    private final SolverPlusGeneralListener onFinishedLoadHandListener;
    private final SolverPlusGeneralListener onStartingToLoadHandListener;

    public SavedHandResponseAdapter(Activity activity, SavedHandMetadata[] data, Map<String, Bitmap> cardsBitmapCache, SolverPlusGeneralListener onStartingToLoadHandListener, SolverPlusGeneralListener onFinishedLoadHandListener, SolverPlusGeneralListener reloadListener) {
        this.onStartingToLoadHandListener = onStartingToLoadHandListener;
        this.onFinishedLoadHandListener = onFinishedLoadHandListener;
        this.reloadListener = reloadListener;
        this.simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        // One row per saved hand plus the help card. With an empty array, the list holds only the
        // help card, at position 0.
        this.listSize = data.length + 1;
        this.positionOfHelpCard = data.length;
        this.activity = activity;
        this.data = data;
        this.cardsBitmapCache = cardsBitmapCache;
        cardRenderer = new CardRenderer(activity);
        savedHandService = new SavedHandService(activity);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == positionOfHelpCard) {
            return HELP_CARD_TYPE;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        SolverPlusLogger.i("View type is " + viewType);
        if (viewType != HELP_CARD_TYPE) {
            return createMainContentViewHolder(viewGroup);
        } else {
            return createHelpViewHolder(viewGroup);
        }
    }

    /**
     * The help card has no data to bind, so a bare anonymous ViewHolder around the inflated layout
     * is enough.
     */
    private RecyclerView.ViewHolder createHelpViewHolder(@NonNull ViewGroup viewGroup) {
        View v = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.saved_hands_main_help, viewGroup, false);
        return new RecyclerView.ViewHolder(v) {
            // Nothing to do here.
        };
    }

    /**
     * Looks up every child of a hand row once and passes them to SharedHandViewHolder in the order
     * its constructor expects, so binding only has to call getters.
     */
    private SharedHandViewHolder createMainContentViewHolder(@NonNull ViewGroup viewGroup) {
        View v = LayoutInflater
                .from(activity)
                .inflate(R.layout.shared_hands_page_games_row, viewGroup, false);
        View button = v.findViewById(R.id.play_button);
        View deleteButton = v.findViewById(R.id.delete_button);
        ImageView spotTypeIcon = (ImageView) v.findViewById(R.id.spot_type_icon);
        TextView date = (TextView) v.findViewById(R.id.date_field);
        TextView type = (TextView) v.findViewById(R.id.title);
        TextView share_hands_ev_loss = (TextView) v.findViewById(R.id.share_hands_ev_loss);
        TextView sharedBlurb = (TextView) v.findViewById(R.id.shared_blurb);
        View share_hands_ev_loss_container = v.findViewById(R.id.share_hands_ev_loss_container);
        ImageView heroCardImage1 = v.findViewById(R.id.hero_card_1);
        ImageView heroCardImage2 = v.findViewById(R.id.hero_card_2);
        ImageView boardCard1 = v.findViewById(R.id.board_card_1);
        ImageView boardCard2 = v.findViewById(R.id.board_card_2);
        ImageView boardCard3 = v.findViewById(R.id.board_card_3);
        ImageView boardCard4 = v.findViewById(R.id.board_card_4);
        ImageView boardCard5 = v.findViewById(R.id.board_card_5);
        View deletedLayer = v.findViewById(R.id.deleted_layer);
        return new SharedHandViewHolder(
                v,
                button,
                deleteButton,
                date,
                type,
                sharedBlurb,
                heroCardImage1,
                heroCardImage2,
                boardCard1,
                boardCard2,
                boardCard3,
                boardCard4,
                boardCard5,
                spotTypeIcon,
                deletedLayer,
                share_hands_ev_loss,
                share_hands_ev_loss_container);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The help card is skipped. Every other position indexes data directly, which works
        // because the help card sits at the last position.
        if (holder.getItemViewType() != HELP_CARD_TYPE) {
            onBindViewHolder(holder, data[position]);
        }
    }

    /**
     * Rebinds every part of a recycled row, including listeners, the deleted overlay and each
     * board card, so nothing from a previously shown hand carries over.
     */
    private void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final SavedHandMetadata savedHandMetadata) {
        final SharedHandViewHolder holder = (SharedHandViewHolder) viewHolder;

        holder.getPlay_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signals the start before the fetch thread runs. The matching finish signal is
                // sent on the UI thread whether or not the fetch succeeded.
                onStartingToLoadHandListener.onEvent();
                new Thread() {
                    @Override
                    public void run() {
                        // The fetch runs off the UI thread. Its result comes back through
                        // runOnUiThread because starting an activity and showing a snackbar must
                        // happen on the UI thread.
                        final ExternalShareHandRequest fetched = savedHandService.fetchJsonObject(savedHandMetadata.getId());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onFinishedLoadHandListener.onEvent();
                                // A null result counts as a failed load and is reported with a
                                // snackbar instead of opening the runout screen.
                                if (fetched == null) {
                                    Snackbar.make(holder.getRow(), "Could not load spot. Please try again.", Snackbar.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = GtoRunoutActivity.getIntentForStartingSharedHand(activity, fetched);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                    }
                }.start();
            }
        });

        View delete_button = holder.getDelete_button();
        final View deletedLayer = holder.getDeletedLayer();
        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hand is deleted only after the user confirms; the negative button just
                // dismisses the dialog.
                new AlertDialog.Builder(activity, 4)
                        .setTitle(R.string.savedhands_delete_title)
                        .setMessage(R.string.savedhands_delete_blurb)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The flag is set on the metadata object held in data before the
                                // background delete starts, so rebinding this position still shows
                                // the overlay even if the delete has not finished.
                                savedHandMetadata.setDeleted(true);
                                new Thread()
                                {
                                    public void run() {
                                        savedHandService.delete(savedHandMetadata.getId());
                                    }
                                }.start();
                                // The overlay appears at once without waiting for the delete
                                // thread. Its empty click listener makes it clickable, so it
                                // consumes taps on itself.
                                deletedLayer.setVisibility(View.VISIBLE);
                                deletedLayer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });
        // Rows for live hands must hide the overlay explicitly, otherwise a holder reused from a
        // deleted hand would keep showing it.
        if (savedHandMetadata.isDeleted()) {
            deletedLayer.setVisibility(View.VISIBLE);
            deletedLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            deletedLayer.setVisibility(View.GONE);
        }
        holder.getDate().setText(simpleDateFormat.format(savedHandMetadata.getCreatedOn()));
        View share_hands_ev_loss_container = holder.getShare_hands_ev_loss_container();
        TextView share_hands_ev_loss = holder.getShare_hands_ev_loss();
        share_hands_ev_loss.setText(new Ev(savedHandMetadata.getHeroEvLoss()).getLabel());
        // Only a strictly negative EV loss uses the negative tint and style; zero and positive
        // values use the secondary tint and the good style.
        if (savedHandMetadata.getHeroEvLoss() < 0) {
            share_hands_ev_loss_container.setBackgroundTintList(activity.getResources().getColorStateList(R.color.gto_ev_negative));
            share_hands_ev_loss.setTextAppearance(activity, R.style.share_hand_ev_loss_value_negative);
        } else {
            share_hands_ev_loss_container.setBackgroundTintList(activity.getResources().getColorStateList(R.color.secondary));
            share_hands_ev_loss.setTextAppearance(activity, R.style.share_hand_ev_loss_value_good);
        }
        // Joins the format label, the category label and the formatted starting stack, separated
        // by " - ".
        holder.getType().setText(savedHandMetadata.getFormat().getLabel() + " - " + savedHandMetadata.getCategory().getLabel() + " - " + PostflopFormatter.formatBigBlindsInHundredths(savedHandMetadata.getPreflopStartingStacksizeInHundredths()));
        holder.getSpotTypeIcon().setImageResource(savedHandMetadata.getActionType().getIconResourceId());
        HeroSeatPosition hero = savedHandMetadata.getHero();
        // The villain's label is adjusted relative to the hero's seat.
        holder.getSharedHandWith().setText(hero.getLabel() + " vs " + savedHandMetadata.getVillain().getAdjustedLabelForHero(hero));

        holder.getHeroCard1().setImageBitmap(fetchCard(savedHandMetadata.getHeroCard1()));
        holder.getHeroCard2().setImageBitmap(fetchCard(savedHandMetadata.getHeroCard2()));
        // Each board slot is shown only when its card is present and complete. Otherwise the
        // bitmap is cleared and the slot hidden, so a recycled row keeps no earlier card; a
        // flop-only hand shows three cards and hides the turn and river slots.
        if (savedHandMetadata.getFlopCard1() != null && savedHandMetadata.getFlopCard1().isComplete()) {
            holder.getBoardCard1().setImageBitmap(fetchCard(savedHandMetadata.getFlopCard1()));
            holder.getBoardCard1().setVisibility(View.VISIBLE);
        } else {
            holder.getBoardCard1().setImageBitmap(null);
            holder.getBoardCard1().setVisibility(View.GONE);
        }
        if (savedHandMetadata.getFlopCard2() != null && savedHandMetadata.getFlopCard2().isComplete()) {
            holder.getBoardCard2().setImageBitmap(fetchCard(savedHandMetadata.getFlopCard2()));
            holder.getBoardCard2().setVisibility(View.VISIBLE);
        } else {
            holder.getBoardCard2().setImageBitmap(null);
            holder.getBoardCard2().setVisibility(View.GONE);
        }
        if (savedHandMetadata.getFlopCard3() != null && savedHandMetadata.getFlopCard3().isComplete()) {
            holder.getBoardCard3().setImageBitmap(fetchCard(savedHandMetadata.getFlopCard3()));
            holder.getBoardCard3().setVisibility(View.VISIBLE);
        } else {
            holder.getBoardCard3().setImageBitmap(null);
            holder.getBoardCard3().setVisibility(View.GONE);
        }
        if (savedHandMetadata.getTurnCard() != null && savedHandMetadata.getTurnCard().isComplete()) {
            holder.getBoardCard4().setImageBitmap(fetchCard(savedHandMetadata.getTurnCard()));
            holder.getBoardCard4().setVisibility(View.VISIBLE);
        } else {
            holder.getBoardCard4().setImageBitmap(null);
            holder.getBoardCard4().setVisibility(View.GONE);
        }
        if (savedHandMetadata.getRiverCard() != null && savedHandMetadata.getRiverCard().isComplete()) {
            holder.getBoardCard5().setImageBitmap(fetchCard(savedHandMetadata.getRiverCard()));
            holder.getBoardCard5().setVisibility(View.VISIBLE);
        } else {
            holder.getBoardCard5().setImageBitmap(null);
            holder.getBoardCard5().setVisibility(View.GONE);
        }
    }

    /**
     * Renders a card only on a cache miss and stores it under the card's key, so each distinct
     * card is drawn once per map.
     */
    private Bitmap fetchCard(Card c) {
        String key = c.toKey();
        Bitmap fetchedBitmap = cardsBitmapCache.get(key);
        if (fetchedBitmap == null) {
            fetchedBitmap = cardRenderer.createCard(c);
            cardsBitmapCache.put(key, fetchedBitmap);
        }
        return fetchedBitmap;
    }

    /**
     * Always data.length + 1, as computed in the constructor.
     */
    @Override
    public int getItemCount() {
        return listSize;
    }

}
