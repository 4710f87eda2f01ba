/*
 * Keeps a stack depth as a whole number of hundredths of a big blind. Equality and hashing
 * therefore compare exact integers, and the getters turn the value back into big blinds rounded to
 * one decimal place.
 */
package com.calnenia.poker.training.solverplus.spots;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

public class StackSize {

	private int stacksizeInHundredths;

	public StackSize() {
	}

	public StackSize(float bigBlinds) {
		// The cast truncates toward zero, so 12.345 big blinds becomes 1234 hundredths.
		this.stacksizeInHundredths = (int) (100 * bigBlinds);
	}

	public StackSize(int stacksizeInHundredths) {
		this.stacksizeInHundredths = stacksizeInHundredths;
	}

	public final String formatBigBlinds(boolean removeTrailingZeros) {

		// Scale 1 with HALF_UP rounds to tenths. 12345 hundredths gives "123.5" and 10000 gives
		// "100.0".
		String rawString = new BigDecimal(stacksizeInHundredths).divide(new BigDecimal(100), 1, RoundingMode.HALF_UP).toPlainString();
		// With scale 1 only a ".0" tail can occur, so "100.0" becomes "100" while "12.5" stays
		// unchanged.
		return removeTrailingZeros ? rawString.replaceAll("\\.000", "").replaceAll("\\.00", "").replaceAll("\\.0", "") : rawString;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		StackSize stackSize = (StackSize) o;
		return stacksizeInHundredths == stackSize.stacksizeInHundredths;
	}

	/**
	 * @return stacksize label with BB included, i.e. 100 BB
	 */
	public String getFullLabel() {
		return formatBigBlinds(true) + " BB";
	}

	public BigDecimal getStacksize() {
		return new BigDecimal(stacksizeInHundredths).divide(new BigDecimal(100), 1, RoundingMode.HALF_UP);
	}

	public int getStacksizeInHundredths() {
		return stacksizeInHundredths;
	}

	@Override
	public final int hashCode() {
		return Objects.hash(stacksizeInHundredths);
	}

	public boolean isZero() {
		return getStacksizeInHundredths() == 0;
	}
}
