/*
 * Custom on-screen keyboard for picking a playing card by rank and suit. It inflates its layout
 * once, then updateButtons recomputes every rank and suit button as pressed, enabled or disabled
 * after each change to the selection or to the card sets. The click listener classes in this
 * package write the chosen rank or suit back through the static accessors, notify the configured
 * listener and call updateButtons again. Which buttons stay enabled depends on a ValidCardSet of
 * usable cards or, once a HoleCardSource is set, on a ValidCardFilter of excluded hole card pairs
 * checked against the other hole card. slideIn and slideOut animate the inner container between
 * shown and gone.
 */
package com.calnenia.poker.training.solverplus.ui.views.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.HoleCards;
import com.calnenia.poker.training.solverplus.spots.Rank;
import com.calnenia.poker.training.solverplus.spots.Suit;
import com.calnenia.poker.training.solverplus.ui.views.CardFilter;
import com.calnenia.poker.training.solverplus.ui.views.DigitSelectedListener;
import com.calnenia.poker.training.solverplus.ui.views.SuitSelectedListener;
import com.calnenia.poker.training.solverplus.ui.views.ValidCardFilter;
import com.calnenia.poker.training.solverplus.ui.views.ValidCardSet;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.Callback;
import com.calnenia.poker.training.solverplus.util.SettingsStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardKeyboardView extends LinearLayout {

	/**
	 * Values of the first attribute of the CardKeyboardView styleable, not Android View constants;
	 * isVisible works only because View.VISIBLE is also 0.
	 */
	private static final int VISIBILITY_VISIBLE = 0;
	private static final int VISIBILITY_GONE = 1;

	/**
	 * Button ids per rank and suit. updateButtons walks these maps, so only the ranks and suits
	 * listed here get refreshed. HashMap order is unspecified, which is harmless because each
	 * button is set independently.
	 */
	private static final Map<Rank, Integer> DIGIT_TO_VIEW_ID = new HashMap<>();
	private static final Map<Suit, Integer> SUIT_TO_VIEW_ID = new HashMap<>();
	
	static {
		DIGIT_TO_VIEW_ID.put(Rank.DEUCE, R.id.card_keyboard_view_suit_selection_digit_2);
		DIGIT_TO_VIEW_ID.put(Rank.THREE, R.id.card_keyboard_view_suit_selection_digit_3);
		DIGIT_TO_VIEW_ID.put(Rank.FOUR, R.id.card_keyboard_view_suit_selection_digit_4);
		DIGIT_TO_VIEW_ID.put(Rank.FIVE, R.id.card_keyboard_view_suit_selection_digit_5);
		DIGIT_TO_VIEW_ID.put(Rank.SIX, R.id.card_keyboard_view_suit_selection_digit_6);
		DIGIT_TO_VIEW_ID.put(Rank.SEVEN, R.id.card_keyboard_view_suit_selection_digit_7);
		DIGIT_TO_VIEW_ID.put(Rank.EIGHT, R.id.card_keyboard_view_suit_selection_digit_8);
		DIGIT_TO_VIEW_ID.put(Rank.NINE, R.id.card_keyboard_view_suit_selection_digit_9);
		DIGIT_TO_VIEW_ID.put(Rank.TEN, R.id.card_keyboard_view_suit_selection_digit_10);
		DIGIT_TO_VIEW_ID.put(Rank.JACK, R.id.card_keyboard_view_suit_selection_digit_J);
		DIGIT_TO_VIEW_ID.put(Rank.QUEEN, R.id.card_keyboard_view_suit_selection_digit_Q);
		DIGIT_TO_VIEW_ID.put(Rank.KING, R.id.card_keyboard_view_suit_selection_digit_K);
		DIGIT_TO_VIEW_ID.put(Rank.ACE, R.id.card_keyboard_view_suit_selection_digit_A);
		SUIT_TO_VIEW_ID.put(Suit.CLUB, R.id.equity_calculator_card_digit_selector_suit_club_container);
		SUIT_TO_VIEW_ID.put(Suit.DIAMOND, R.id.equity_calculator_card_digit_selector_suit_diamond_container);
		SUIT_TO_VIEW_ID.put(Suit.HEART, R.id.equity_calculator_card_digit_selector_suit_heart_container);
		SUIT_TO_VIEW_ID.put(Suit.SPADE, R.id.equity_calculator_card_digit_selector_suit_spade_container);
	}

	/**
	 * Enabled and pressed buttons draw fully opaque; disabled ones draw at a quarter opacity.
	 */
	private static final float ALPHA_OF_ENABLED_BUTTON = 1.00f;
	private static final float ALPHA_OF_DISABLED_BUTTON = 0.25f;

	/**
	 * Cards still usable, consulted only while no hole card source is set; resetValidCards
	 * replaces it.
	 */
	private ValidCardSet validCardLookup = new ValidCardSet();
	/**
	 * Excluded hole card pairs. setExcludedHoleCards only adds to it, and it replaces
	 * validCardLookup as the filter once a hole card source is set.
	 */
	private ValidCardFilter validHoleCardLookup = new ValidCardFilter();
	/**
	 * Current selection, where null means nothing is chosen yet; updateButtons shows the matching
	 * buttons as pressed.
	 */
	private Suit currentSuit;
	private Rank currentDigit;
	/**
	 * Enables the done button, but it is read only in updateButtons, so setDone takes effect on
	 * the next refresh.
	 */
	private boolean done = false;
	private View cardKeyboardViewContainer;

	/**
	 * Read once from SettingsStore in initView; the click listeners check it before vibrating.
	 */
	private boolean hapticFeedback = true;

	/**
	 * The default listeners only log a warning, so a button pressed before its setter is called
	 * does not hit null.
	 */
	private Callback doneButtonPressedListener = new Callback() {

		@Override
		public void onDone() {
			AppLog.warn("DONE pressed but no listener configured.");
		}
	};
	private Callback deleteButtonPressedListener = new Callback() {

		@Override
		public void onDone() {
			AppLog.warn("Delete pressed but no listener configured.");
		}
	};
	private SuitSelectedListener suitPressedListener = new SuitSelectedListener() {

		@Override
		public void onSuitSelected(final Suit suit) {
			AppLog.warn("Suit pressed [" + suit + "] but no listener configured.");
		}

	};
	private DigitSelectedListener digitPressedListener = new DigitSelectedListener() {

		@Override
		public void onDigitSelected(final Rank digit) {
			AppLog.warn("Digit pressed [" + digit + "] but no listener configured.");
		}

	};

	/**
	 * Source of the second hole card of the same hand, taken into account
	 * when enabling and disabling the buttons.
	 */
	private HoleCardSource currentHoleCardSource = null;

	/**
	 * Start visibility from the XML attribute. It stays 0 in the one-argument constructor, so that
	 * path shows the keyboard.
	 */
	private int visibilityId;

	public CardKeyboardView(final Context context) {
		super(context);
		initView();
	}

	public CardKeyboardView(final Context context, final AttributeSet attrs) {

		super(context, attrs);

		// Obtain attributes from the AttributeSet.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CardKeyboardView, 0, 0);

		try {
			// Reads index 0 of the styleable and falls back to VISIBILITY_GONE when the attribute
			// is absent, which hides the keyboard at start. The finally block recycles the
			// TypedArray even if reading fails.
			visibilityId = a.getInt(0, VISIBILITY_GONE);
		} finally {
			a.recycle();
		}
		// after the attributes: initView applies the start visibility
		initView();

	}

	/**
	 * These static accessors let the listener classes in this package read and write the private
	 * state of a given view.
	 */
	public static View getCardKeyboardViewContainer(CardKeyboardView view) {
		return view.cardKeyboardViewContainer;
	}

	public static Callback getDeleteButtonPressedListener(CardKeyboardView view) {
		return view.deleteButtonPressedListener;
	}

	public static DigitSelectedListener getDigitPressedListener(CardKeyboardView view) {
		return view.digitPressedListener;
	}

	public static Callback getDoneButtonPressedListener(CardKeyboardView view) {
		return view.doneButtonPressedListener;
	}

	public static boolean isHapticFeedback(CardKeyboardView view) {
		return view.hapticFeedback;
	}

	public static SuitSelectedListener getSuitPressedListener(CardKeyboardView view) {
		return view.suitPressedListener;
	}

	/**
	 * These setters change the selection without refreshing the buttons; the click listeners call
	 * updateButtons afterwards.
	 */
	public static void setCurrentDigit(CardKeyboardView view, Rank currentDigit) {
		view.currentDigit = currentDigit;
	}

	public static void setCurrentSuit(CardKeyboardView view, Suit currentSuit) {
		view.currentSuit = currentSuit;
	}

	/**
	 * Does not refresh the buttons; the new source takes effect on the next updateButtons.
	 */
	public void setCurrentHoleCardSource(HoleCardSource currentHoleCardSource) {
		this.currentHoleCardSource = currentHoleCardSource;
	}

	/**
	 * During a slide-out the container stays VISIBLE until the animation ends, so this returns
	 * true for that whole time.
	 */
	public boolean isVisible() {
		boolean visible = cardKeyboardViewContainer.getVisibility() == VISIBILITY_VISIBLE;
		return visible;
	}

	/**
	 * Inflates the layout into this view, and it must run before updateButtons, which looks up
	 * buttons by id. Each call attaches another copy of the layout.
	 */
	public final void initView() {
		
		hapticFeedback = new SettingsStore(getContext()).isCardKeyboardHapticFeedback();
		
		View inflatedView = View.inflate(getContext(), R.layout.card_keyboard_view, this);
		cardKeyboardViewContainer = inflatedView.findViewById(R.id.card_keyboard_view_container);

		// Any attribute value other than 1, such as 0, shows the keyboard.
		if (visibilityId == VISIBILITY_GONE) {
			cardKeyboardViewContainer.setVisibility(View.GONE);
		} else {
			cardKeyboardViewContainer.setVisibility(View.VISIBLE);
		}

		updateButtons();

	}

	public void setDone(boolean done) {
		this.done = done;
	}

	/**
	 * Both card set changes refresh the buttons immediately.
	 */
	public void addCard(Card card) {
		validCardLookup.addCard(card);
		updateButtons();
	}

	public void removeCard(Card card) {
		validCardLookup.removeCard(card);
		updateButtons();
	}

	/**
	 * Marks the card's rank and suit as pressed; card must not be null.
	 */
	public void selectCard(Card card) {
		currentDigit = card.getDigit();
		currentSuit = card.getSuit();
		updateButtons();
	}

	/**
	 * Acts only while the container is hidden, so repeated calls do not restart the animation. The
	 * container becomes visible immediately while the animation plays.
	 */
	public void slideIn() {

		if (cardKeyboardViewContainer.getVisibility() == View.GONE) {
			Animation cardKeyboardSlideInAnimation = AnimationUtils.loadAnimation(getContext(),
					R.anim.card_keyboard_slide_in);
			cardKeyboardViewContainer.clearAnimation();
			cardKeyboardViewContainer.startAnimation(cardKeyboardSlideInAnimation);
			cardKeyboardViewContainer.setVisibility(View.VISIBLE);
		}

	}

	public void slideOut() {

		// Acts only while the container is visible. It stays visible during the animation and
		// SlideOutAnimationListener sets it to GONE at the end, so a slideIn call mid-animation
		// does nothing.
		if (cardKeyboardViewContainer.getVisibility() == View.VISIBLE) {
			Animation cardKeyboardSlideOutAnimation = AnimationUtils.loadAnimation(getContext(),
					R.anim.card_keyboard_slide_out);
			cardKeyboardSlideOutAnimation.setAnimationListener(new SlideOutAnimationListener(this));
			cardKeyboardViewContainer.clearAnimation();
			cardKeyboardViewContainer.startAnimation(cardKeyboardSlideOutAnimation);
		}

	}

	/**
	 * Setting done to false also disables the done button on this refresh.
	 */
	public void clearSelection() {
		done = false;
		currentDigit = null;
		currentSuit = null;
		updateButtons();
	}

	/**
	 * Starts a fresh ValidCardSet; the excluded hole cards in validHoleCardLookup are kept.
	 */
	public void resetValidCards() {
		validCardLookup = new ValidCardSet();
		validCardLookup.rebuildLookups();
		updateButtons();
	}

	/**
	 * Adds to the excluded pairs already stored; nothing in this class removes them.
	 */
	public void setExcludedHoleCards(List<HoleCards> cards) {
		validHoleCardLookup.addCards(cards);
		updateButtons();
	}

	/**
	 * Sets alpha, background and click handling of every rank and suit button from currentDigit,
	 * currentSuit, the card filters and done. It needs the inflated layout.
	 */
	public final void updateButtons() {
		// Update digit buttons.
		for (Map.Entry<Rank, Integer> digitIt : DIGIT_TO_VIEW_ID.entrySet()) {
			final int viewId = digitIt.getValue();
			final Rank digit = digitIt.getKey();
			final View button = findViewById(viewId);
			// Check if the digit is excluded due to other hole cards
			boolean disableDigit2holeCards = false;

			// Digit should stay selected if it was previously selected
			boolean markSelectedDigit = (digit == currentDigit);

			// Digit should be disabled if it was deselected and is excluded due because it cannot be selected
			// (e.g. if no matching card is left in hand)
			boolean disableDigit = false;
			// Check if the digit was excluded from hole cards first.
			if (!markSelectedDigit) {
				// Without a hole card source the set of usable cards decides; with one, the hole
				// card filter decides.
				CardFilter cardFilter = validCardLookup;
				Card otherHoleCard = null;
				if (currentHoleCardSource != null) {
					cardFilter = validHoleCardLookup;
					otherHoleCard = currentHoleCardSource.getOtherHoleCard();
				}
				// Disable digit if currently other hole card is excluded
				if (otherHoleCard != null) {
					// Because && binds tighter than ||, the rank is disabled if a suit is chosen
					// and that exact card is excluded with the other hole card, or if no card of
					// this rank fits with the other hole card at all.
					if (currentSuit != null && !validHoleCardLookup.containsCardOf(otherHoleCard, digit, currentSuit)
							|| (!validHoleCardLookup.containsDigitOf(otherHoleCard, digit))) {
						disableDigit2holeCards = true;
					}
				}
				// Check if the digit can be selected with currently selected suit
				if (!disableDigit2holeCards) {
					// Example: with HEART chosen and matchesCard(KING, HEART) false, KING is
					// disabled; with no suit chosen, only matchesDigit decides.
					if (currentSuit == null || cardFilter.matchesCard(digit, currentSuit)) {
						if (cardFilter.matchesDigit(digit)) {
							disableDigit = false;
						} else {
							disableDigit = true;
						}
					} else {
						disableDigit = true;
					}
				}
			}
			// A selected rank shows pressed and loses its click listener, so pressing it again
			// does nothing.
			if (markSelectedDigit) {
				button.setAlpha(ALPHA_OF_ENABLED_BUTTON);
				button.setBackgroundResource(R.drawable.card_keyboard_button_background_pressed);
				button.setOnClickListener(null);
			} else {
				if (disableDigit || disableDigit2holeCards) {
					button.setAlpha(ALPHA_OF_DISABLED_BUTTON);
					button.setBackgroundResource(R.drawable.card_keyboard_button_background_disabled);
					button.setOnClickListener(null);
				} else {
					// Button configured for being on
					button.setAlpha(ALPHA_OF_ENABLED_BUTTON);
					button.setBackgroundResource(R.drawable.card_keyboard_button_background);
					// A new listener is created on each refresh, bound to this rank.
					button.setOnClickListener(new DigitClickListener(this, digit));
				}
			}
		}

		// Update suit buttons.
		for (Map.Entry<Suit, Integer> suitIt : SUIT_TO_VIEW_ID.entrySet()) {
			final int viewId = suitIt.getValue();
			final Suit suit = suitIt.getKey();
			// Check if the suit is excluded due to other hole cards
			boolean disableSuit2holeCards = false;
			final boolean enabled;
			final boolean disabled;
			final boolean pressed;
			// The chosen suit shows pressed and takes no clicks.
			if (suit == currentSuit) {
				pressed = true;
				enabled = false;
				disabled = false;
			} else {
				CardFilter cardFilter = validCardLookup;
				Card otherHoleCard = null;
				if (currentHoleCardSource != null) {
					cardFilter = validHoleCardLookup;
					otherHoleCard = currentHoleCardSource.getOtherHoleCard();
				}
				// Disable suit if currently other hole card is excluded
				if (otherHoleCard != null) {
					// Same rule as for ranks, applied to the chosen rank and this suit.
					if (currentDigit != null
							&& !validHoleCardLookup.containsCardOf(otherHoleCard, currentDigit, suit)
							|| (!validHoleCardLookup.containsSuitOf(otherHoleCard, suit))) {
						disableSuit2holeCards = true;
					}
				}
				if (!disableSuit2holeCards) {
					// The suit check calls acceptsCard, where the rank loop calls matchesCard.
					if (currentDigit == null || cardFilter.acceptsCard(currentDigit, suit)) {
						if (cardFilter.matchesSuit(suit)) {
							pressed = false;
							enabled = true;
							disabled = false;
						} else {
							pressed = false;
							enabled = false;
							disabled = true;
						}
					} else {
						pressed = false;
						enabled = false;
						disabled = true;
					}
				} else {
					pressed = false;
					enabled = false;
					disabled = true;
				}
			}

			final View container = findViewById(viewId);
			// Each branch above sets exactly one of enabled, pressed and disabled, so every suit
			// gets one of three looks.
			if (enabled) {
				// Button configured for being on
				container.setAlpha(ALPHA_OF_ENABLED_BUTTON);
				container.setBackgroundResource(R.drawable.card_keyboard_button_background);
				container.setOnClickListener(new SuitClickListener(this, suit));
			} else if (pressed) {
				container.setAlpha(ALPHA_OF_ENABLED_BUTTON);
				container.setBackgroundResource(R.drawable.card_keyboard_button_background_pressed);
				container.setOnClickListener(null);
			} else if (disabled) {
				container.setAlpha(ALPHA_OF_DISABLED_BUTTON);
				container.setBackgroundResource(R.drawable.card_keyboard_button_background_disabled);
				container.setOnClickListener(null);
			}
		}

		// The delete button is always clickable, and its listener is re-attached on every refresh.
		findViewById(R.id.card_keybaord_delete).setOnClickListener(new DeleteButtonClickListener(this));

		ImageButton doneButton = (ImageButton) findViewById(R.id.done_button);
		// When done is false the button is disabled, so a listener attached earlier delivers no
		// clicks.
		doneButton.setEnabled(done);
		if (done) {
			doneButton.setOnClickListener(new DoneButtonClickListener(this));
		}
	}

	/**
	 * These setters replace the default warning listeners and do not refresh the buttons.
	 */
	public void setDoneButtonPressedListener(Callback doneButtonPressedListener) {
		this.doneButtonPressedListener = doneButtonPressedListener;
	}
	
	public void setDeleteButtonPressedListener(Callback deleteButtonPressedListener) {
		this.deleteButtonPressedListener = deleteButtonPressedListener;
	}

	public void setSuitPressedListener(SuitSelectedListener suitPressedListener) {
		this.suitPressedListener = suitPressedListener;
	}

	public void setDigitPressedListener(DigitSelectedListener digitPressedListener) {
		this.digitPressedListener = digitPressedListener;
	}
}
