/*
 * Feeds a RecyclerView with one row per shared hand, followed by a single help card. Each row
 * shows the date, EV loss, a title, the seat matchup, the hero cards and up to five board cards.
 * Card bitmaps are drawn by CardRenderer and kept in a caller-supplied map. The play button
 * fetches the full hand through ShareHandService on a background thread and brackets the wait with
 * the start and finished listeners. It then opens GtoRunoutActivity or shows a snackbar. The
 * delete button asks for confirmation, marks the metadata deleted, sends the delete in the
 * background and covers the row with an overlay.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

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
import com.calnenia.poker.training.solverplus.network.IncompatibleVersionException;
import com.calnenia.poker.training.solverplus.renderer.CardRenderer;
import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;
import com.calnenia.poker.training.solverplus.sharehands.ShareHandService;
import com.calnenia.poker.training.solverplus.sharehands.SharedHandMetadata;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.ui.lookup.GtoRunoutActivity;
import com.calnenia.poker.training.solverplus.util.PostflopFormatter;
import com.calnenia.poker.training.solverplus.util.SolverPlusGeneralListener;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Map;

public class SharedHandResponseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View type for the trailing help card. Hand rows report 1, and onCreateViewHolder builds a
	 * hand row for any type other than this one.
	 */
	private static final int HELP_CARD_TYPE = 2;

	private final ShareHandService shareHandService;

	private final int listSize;
	private final int positionOfHelpCard;

	/**
	 * Metadata objects are changed in place when a hand is deleted, so the deleted flag survives
	 * view recycling for as long as this array is held.
	 */
	private SharedHandMetadata[] data;

	private final SolverPlusGeneralListener onStartingToLoadHandListener;
	private final SolverPlusGeneralListener onFinishedLoadHandListener;

	private SolverPlusGeneralListener reloadListener;
	private SimpleDateFormat simpleDateFormat;
	private Activity activity;

	private final CardRenderer cardRenderer;
	/**
	 * Supplied by the caller and filled lazily by fetchCard, keyed by Card.toKey(), so rendered
	 * cards can outlive this adapter.
	 */
	private final Map<String, Bitmap> cardsBitmapCache;

	public SharedHandResponseAdapter(Activity activity, SharedHandMetadata[] data, Map<String, Bitmap> cardsBitmapCache, SolverPlusGeneralListener onStartingToLoadHandListener, SolverPlusGeneralListener onFinishedLoadHandListener, SolverPlusGeneralListener reloadListener) {
		this.onStartingToLoadHandListener = onStartingToLoadHandListener;
		this.onFinishedLoadHandListener = onFinishedLoadHandListener;
		this.reloadListener = reloadListener;

		// Pattern gives day, abbreviated month name and four-digit year, in the default locale.
		simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");

		// The help card sits at index data.length, so it is always last. With 3 hands, positions 0
		// to 2 are hands, 3 is the help card and the count is 4. With no hands, the list shows
		// only the help card at position 0.
		listSize = data.length + 1;
		positionOfHelpCard = data.length;

		this.activity = activity;
		this.data = data;
		this.cardsBitmapCache = cardsBitmapCache;

		cardRenderer = new CardRenderer(activity);
		shareHandService = new ShareHandService(activity);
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
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		SolverPlusLogger.i("View type is "+viewType);
		if (viewType != HELP_CARD_TYPE) {
			return createMainContentViewHolder(parent);
		} else {
			return createHelpViewHolder(parent);
		}
	}

	@NonNull
	private RecyclerView.ViewHolder createHelpViewHolder(@NonNull ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.shared_hands_main_help, parent, false);

		// Declared as an anonymous subclass because RecyclerView.ViewHolder is abstract; the help
		// card has no fields to bind.
		RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
		};
		return viewHolder;
	}

	@NonNull
	private SharedHandViewHolder createMainContentViewHolder(@NonNull ViewGroup parent) {
		// Every child view is looked up once here, so binding only goes through the holder's
		// getters.
		View row = LayoutInflater.from(activity).inflate(R.layout.shared_hands_page_games_row, parent, false);

		final View playButton = row.findViewById(R.id.play_button);
		final View delete_button = row.findViewById(R.id.delete_button);

		ImageView spotTypeIcon = row.findViewById(R.id.spot_type_icon);

		TextView dateField = row.findViewById(R.id.date_field);
		TextView type = row.findViewById(R.id.title);

		TextView share_hands_ev_loss = row.findViewById(R.id.share_hands_ev_loss);

		TextView shared_blurb = row.findViewById(R.id.shared_blurb);
		View share_hands_ev_loss_container = row.findViewById(R.id.share_hands_ev_loss_container);

		ImageView heroCard1 = row.findViewById(R.id.hero_card_1);
		ImageView heroCard2 = row.findViewById(R.id.hero_card_2);

		ImageView boardCard1 = row.findViewById(R.id.board_card_1);
		ImageView boardCard2 = row.findViewById(R.id.board_card_2);
		ImageView boardCard3 = row.findViewById(R.id.board_card_3);

		ImageView boardCard4 = row.findViewById(R.id.board_card_4);
		ImageView boardCard5 = row.findViewById(R.id.board_card_5);

		View deletedLayer = row.findViewById(R.id.deleted_layer);

		 return new SharedHandViewHolder(row, playButton, delete_button,
				dateField, type, shared_blurb, heroCard1, heroCard2,
				boardCard1, boardCard2, boardCard3, boardCard4, boardCard5,
				 spotTypeIcon, deletedLayer,
				 share_hands_ev_loss, share_hands_ev_loss_container
		);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		// The help card has nothing to bind. For hand rows the position is a valid data index
		// because the help card always takes the last position.
		if (viewHolder.getItemViewType() != HELP_CARD_TYPE) {
			onBindViewHolder(viewHolder, data[position]);
		}
	}

	/**
	 * Listeners, visibility and bitmaps are all set on every bind. Holders are reused across
	 * positions and would otherwise keep the previous hand's click targets and images.
	 */
	private void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, SharedHandMetadata sharedHandMetadata) {
		SharedHandViewHolder holder = (SharedHandViewHolder) viewHolder;

		holder.getPlay_button().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Fires before the thread starts. onFinishedLoadHandListener is posted in both the
				// normal and the IncompatibleVersionException path, so each start call is paired
				// with a finish call.
				onStartingToLoadHandListener.onEvent();

				new Thread() {
					@Override
					public void run() {
						try {
							// The network fetch runs off the UI thread. A null result means the
							// hand could not be loaded and is reported with a snackbar anchored to
							// this row.
							ExternalShareHandRequest fetched = shareHandService.fetch(sharedHandMetadata.getShareHandId());
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									onFinishedLoadHandListener.onEvent();

									if (fetched == null) {
										Snackbar.make(holder.getRow(), "Could not load spot. Please try again.", Snackbar.LENGTH_SHORT).show();
									} else {
										// The fetched request is handed to GtoRunoutActivity
										// through the intent it builds.
										Intent intentForStartingSharedHand = GtoRunoutActivity.getIntentForStartingSharedHand(activity, fetched);
										activity.startActivity(intentForStartingSharedHand);
									}
								}
							});
						} catch (IncompatibleVersionException e) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									onFinishedLoadHandListener.onEvent();
									Snackbar.make(holder.getRow(), "Could not load spot. Please update the app and try again.", Snackbar.LENGTH_SHORT).show();
								}
							});
						}
					}
				}.start();
			}
		});

		View delete_button = holder.getDelete_button();
		View deletedLayer = holder.getDeletedLayer();
		delete_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(activity, 4)
						.setTitle(R.string.sharedhands_delete_title)
						.setMessage(R.string.sharedhands_delete_blurb)
						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								// The flag is set before the background delete starts, so a later
								// rebind of this item shows the overlay even while the server call
								// is still running.
								sharedHandMetadata.setDeleted(true);
								new Thread() {
									@Override
									public void run() {
										shareHandService.delete(sharedHandMetadata.getShareHandId());
									}
								}.start();

								deletedLayer.setVisibility(View.VISIBLE);
								// An empty click listener makes the overlay clickable. It then
								// takes taps that would otherwise reach the play and delete
								// buttons beneath it.
								deletedLayer.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

									}
								});
							}
						})
						.setNegativeButton(android.R.string.no, null)
						.show();
			}
		});

		// The overlay is hidden explicitly in the else branch because a recycled holder may still
		// show it from a deleted hand bound earlier.
		if (sharedHandMetadata.isDeleted()) {
			deletedLayer.setVisibility(View.VISIBLE);
			deletedLayer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		} else {
			deletedLayer.setVisibility(View.GONE);
		}

		holder.getDate().setText(simpleDateFormat.format(sharedHandMetadata.getCreatedOn()));

		View share_hands_ev_loss_container = holder.getShare_hands_ev_loss_container();
		TextView share_hands_ev_loss = holder.getShare_hands_ev_loss();
		share_hands_ev_loss.setText(new Ev(sharedHandMetadata.getHeroEvLoss()).getLabel());

		// A strictly negative EV loss gets the negative tint and text style; zero and positive
		// values use the secondary tint and the good style.
		if (sharedHandMetadata.getHeroEvLoss() < 0) {
			share_hands_ev_loss_container.setBackgroundTintList(activity.getResources().getColorStateList(R.color.gto_ev_negative));
			share_hands_ev_loss.setTextAppearance(activity, R.style.share_hand_ev_loss_value_negative);
		} else {
			share_hands_ev_loss_container.setBackgroundTintList(activity.getResources().getColorStateList(R.color.secondary));
			share_hands_ev_loss.setTextAppearance(activity, R.style.share_hand_ev_loss_value_good);
		}

		// The title joins format, category and preflop starting stack with " - ". The stack is
		// formatted from hundredths of a big blind by PostflopFormatter.
		holder.getType().setText(sharedHandMetadata.getFormat().getLabel()
				+ " - "
				+ sharedHandMetadata.getCategory().getLabel()
				+ " - "
				+ PostflopFormatter.formatBigBlindsInHundredths(sharedHandMetadata.getPreflopStartingStacksizeInHundredths()));

		ImageView spotTypeIcon = holder.getSpotTypeIcon();
		spotTypeIcon.setImageResource(sharedHandMetadata.getActionType().getIconResourceId());

		HeroSeatPosition hero = sharedHandMetadata.getHero();
		// The villain label is adjusted relative to the hero seat, giving text of the form "<hero>
		// vs <villain>".
		holder.getSharedHandWith().setText(hero.getLabel() + " vs " + sharedHandMetadata.getVillain().getAdjustedLabelForHero(hero));

		// Hero cards are always drawn; only the board slots below can be hidden.
		holder.getHeroCard1().setImageBitmap(fetchCard(sharedHandMetadata.getHeroCard1()));
		holder.getHeroCard2().setImageBitmap(fetchCard(sharedHandMetadata.getHeroCard2()));

		// Each board slot shows only when its card is non-null and complete. Otherwise its bitmap
		// is cleared and the view is removed from layout, so a flop-only hand shows three board
		// cards and slots 4 and 5 collapse.
		if (sharedHandMetadata.getFlopCard1() != null && sharedHandMetadata.getFlopCard1().isComplete()) {
			holder.getBoardCard1().setImageBitmap(fetchCard(sharedHandMetadata.getFlopCard1()));
			holder.getBoardCard1().setVisibility(View.VISIBLE);
		} else {
			holder.getBoardCard1().setImageBitmap(null);
			holder.getBoardCard1().setVisibility(View.GONE);
		}

		if (sharedHandMetadata.getFlopCard2() != null && sharedHandMetadata.getFlopCard2().isComplete()) {
			holder.getBoardCard2().setImageBitmap(fetchCard(sharedHandMetadata.getFlopCard2()));
			holder.getBoardCard2().setVisibility(View.VISIBLE);
		} else {
			holder.getBoardCard2().setImageBitmap(null);
			holder.getBoardCard2().setVisibility(View.GONE);
		}

		if (sharedHandMetadata.getFlopCard3() != null && sharedHandMetadata.getFlopCard3().isComplete()) {
			holder.getBoardCard3().setImageBitmap(fetchCard(sharedHandMetadata.getFlopCard3()));
			holder.getBoardCard3().setVisibility(View.VISIBLE);
		} else {
			holder.getBoardCard3().setImageBitmap(null);
			holder.getBoardCard3().setVisibility(View.GONE);
		}

		if (sharedHandMetadata.getTurnCard() != null && sharedHandMetadata.getTurnCard().isComplete()) {
			holder.getBoardCard4().setImageBitmap(fetchCard(sharedHandMetadata.getTurnCard()));
			holder.getBoardCard4().setVisibility(View.VISIBLE);
		} else {
			holder.getBoardCard4().setImageBitmap(null);
			holder.getBoardCard4().setVisibility(View.GONE);
		}

		if (sharedHandMetadata.getRiverCard() != null && sharedHandMetadata.getRiverCard().isComplete()) {
			holder.getBoardCard5().setImageBitmap(fetchCard(sharedHandMetadata.getRiverCard()));
			holder.getBoardCard5().setVisibility(View.VISIBLE);
		} else {
			holder.getBoardCard5().setImageBitmap(null);
			holder.getBoardCard5().setVisibility(View.GONE);
		}
	}

	/**
	 * Renders a card at most once per key while the shared map keeps it. The first request for a
	 * key creates the bitmap with CardRenderer and stores it, and later requests return that
	 * cached instance.
	 */
	private Bitmap fetchCard(Card card) {
		String key = card.toKey();
		Bitmap bitmap = cardsBitmapCache.get(key);
		if (bitmap == null) {
			bitmap = cardRenderer.createCard(card);
			cardsBitmapCache.put(key, bitmap);
		}
		return bitmap;
	}

	@Override
	public int getItemCount() {
		// Fixed at construction and always one more than the number of hands, counting the help
		// card.
		return listSize;
	}
}
