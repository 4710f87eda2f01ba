/*
 * Builds a small square thumbnail of a hand range. It draws one pixel per StartingHand, in the on
 * colour when the hand is in the set, then enlarges the result by a whole-number factor towards
 * chartWidth. Colours are resolved once in the constructor, so one renderer can draw many ranges.
 */
package render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.StartingHand;

import java.util.HashSet;

public class RangeThumbnailRenderer {

	private final int nash_hand_chart_on;
	private final int nash_hand_chart_off;
	private final int nash_hand_chart_off_pocket_pairs;
	private final int chartWidth;
	
	private final Context context;
	
	public RangeThumbnailRenderer(Context context, int chartWidth) {
		super();
		
		this.context = context;
		
		this.nash_hand_chart_on = context.getResources().getColor(R.color.range_thumbnail_chart_bitmap_chart_on);
		this.nash_hand_chart_off = context.getResources().getColor(R.color.range_thumbnail_chart_bitmap_chart_off);
		this.nash_hand_chart_off_pocket_pairs = context.getResources().getColor(R.color.range_thumbnail_chart_bitmap_chart_off);
		
		this.chartWidth = chartWidth;
	}
	
	/**
	 * chartOnColor is a colour resource id, resolved here the same way as the default on colour.
	 */
	public RangeThumbnailRenderer(Context context, int chartWidth, int chartOnColor) {
		super();
		
		this.context = context;
		
		this.nash_hand_chart_on = context.getResources().getColor(chartOnColor);
		this.nash_hand_chart_off = context.getResources().getColor(R.color.range_thumbnail_chart_bitmap_chart_off);
		this.nash_hand_chart_off_pocket_pairs = context.getResources().getColor(R.color.range_thumbnail_chart_bitmap_chart_off);
		
		this.chartWidth = chartWidth;
	}

	/**
	 * Anti-aliasing and bitmap filtering are off, so each drawn point covers exactly one pixel
	 * with no blending into its neighbours.
	 */
	public static Paint createPaint(int color) {
		Paint p = new Paint();
		p.setColor(color);
		p.setAntiAlias(false);
		p.setDither(true);
		p.setFilterBitmap(false);
		return p;
	}
	
	public final Bitmap renderChart(HashSet<StartingHand> rangeSet) {
		Paint nash_hand_chart_on_paint = RangeThumbnailRenderer.createPaint(nash_hand_chart_on);
		Paint nash_hand_chart_off_paint = RangeThumbnailRenderer.createPaint(nash_hand_chart_off);
		Paint nash_hand_chart_pocketpair_paint =  RangeThumbnailRenderer.createPaint(nash_hand_chart_off_pocket_pairs);
		
		int width = 13;
		int height = width;
		Bitmap chartBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(chartBitmap);
		int i = 0;
		// Hands fill the 13x13 grid row by row in StartingHand.values() order; for example, index
		// 14 lands at (1, 1).
		for (StartingHand hand : StartingHand.values()) {
			int x = (i % width);
			int y = (i / width);
			if (rangeSet.contains(hand)) {
				canvas.drawPoint(x, y, nash_hand_chart_on_paint);
			} else {
				// A hand outside the range uses the pocket-pair paint if it is a pair and the off
				// paint otherwise.
				if (hand.isPocketPair()) {
					canvas.drawPoint(x, y, nash_hand_chart_pocketpair_paint);
				} else {
					canvas.drawPoint(x, y, nash_hand_chart_off_paint);
				}
			}
			i++;
		}
		
		width = chartBitmap.getWidth();
		height = chartBitmap.getHeight();
		float initialWidth = width;
		float targetSize = chartWidth;
		// whole-number scale factor so every chart cell stays the same pixel size
		int scaleFactor = (int) (targetSize / initialWidth);
		// Example: chartWidth 200 gives 200/13 = 15.38, truncated to 15, so the result is 195x195.
		// A chartWidth below 13 gives factor 0 and a zero-size request, which createScaledBitmap
		// rejects.
		int finalWidth = scaleFactor * width;
		int finalHeight = scaleFactor * height;
		// With no filtering, each enlarged cell stays a sharp solid block.
		boolean filter = false;
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(chartBitmap, finalWidth, finalHeight, filter);
		
		return scaledBitmap;
	}
}
