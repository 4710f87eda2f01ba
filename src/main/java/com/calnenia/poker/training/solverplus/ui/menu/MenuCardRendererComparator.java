/*
 * Sorts menu card renderers ascending by getOrder, so lower values come first and equal values
 * compare as zero.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import java.util.Comparator;

public class MenuCardRendererComparator implements Comparator<MenuCardRenderer> {
	@Override
	public int compare(MenuCardRenderer c1, MenuCardRenderer c2) {
		Integer i1 = new Integer(c1.getOrder());
		Integer i2 = new Integer(c2.getOrder());
		return i1.compareTo(i2);
	}
}
