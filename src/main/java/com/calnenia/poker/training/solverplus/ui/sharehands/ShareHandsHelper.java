/*
 * Builds an external share request from a finished lookup and reports the resulting link. The
 * request carries the hero and board cards, completed decisions, spot, preflop action and the
 * hero's EV loss. ShareHandService sends it on a new thread, and the outcome is posted back to the
 * activity's UI thread. On success the URL goes to the success listener; on failure the error
 * listener runs and a failure dialog appears. A separate private helper PNG-encodes a bitmap into
 * the app's external cache directory.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import com.calnenia.poker.training.solverplus.lookup.GtoCompletedPlayerSummary;
import com.calnenia.poker.training.solverplus.lookup.GtoLookupCriteria;
import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;
import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandResponse;
import com.calnenia.poker.training.solverplus.sharehands.ShareHandService;
import com.calnenia.poker.training.solverplus.spots.PlayerLabel;
import com.calnenia.poker.training.solverplus.ui.util.GenericFailureMessageDialog;
import com.calnenia.poker.training.solverplus.util.CloseableUtility;
import com.calnenia.poker.training.solverplus.util.SolverPlusGeneralListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareHandsHelper {
	/**
	 * Returns at once, before any network work is done. Both listeners are invoked later on the
	 * activity's UI thread, so callers must not expect a result when this method returns.
	 */
	public static void externalShareHand(Activity activity, GtoLookupCriteria gtoLookupCriteria, OnSuccessfulExternalShareLinkCreatedListener onSuccessfulExternalShareLinkCreatedListener, SolverPlusGeneralListener onErrorListener) {
		new Thread() {
			@Override
			public void run() {
				ShareHandService shareHandService = new ShareHandService(activity);
				// Only the hero's runout summary is read, and its EV loss is narrowed to a float
				// as the last request field.
				GtoCompletedPlayerSummary runoutSummary = gtoLookupCriteria.getRunoutSummaryFor(PlayerLabel.HERO);
				ExternalShareHandRequest externalShareHandRequest = new ExternalShareHandRequest(gtoLookupCriteria.getHeroCard1(),
						gtoLookupCriteria.getHeroCard2(),
						gtoLookupCriteria.getFlopCard1(),
						gtoLookupCriteria.getFlopCard2(),
						gtoLookupCriteria.getFlopCard3(),
						gtoLookupCriteria.getTurnCard(),
						gtoLookupCriteria.getRiverCard(),
						gtoLookupCriteria.getCompletedDecisions(),
						gtoLookupCriteria.getAvailableSpot(),
						gtoLookupCriteria.getPreflopAction(),
						runoutSummary.getEvLoss().getValue().floatValue());
				// A null response is the only failure signal checked here; any non-null response
				// is treated as a created link.
				ExternalShareHandResponse response = shareHandService.shareHand(externalShareHandRequest);
				if (response == null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The error listener runs before the dialog is shown. Both run on the
							// UI thread because the dialog touches views.
							onErrorListener.onEvent();
							new GenericFailureMessageDialog(activity, "FAILED TO SHARE", "Failed to create an external sharing link for this hand. Please try again.").show();
						}
					});
				} else {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							onSuccessfulExternalShareLinkCreatedListener.onEvent(response.createUrlString());
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Encodes the bitmap to PNG bytes, recycles the bitmap and writes the bytes under the external
	 * cache directory. Returns null when external storage is not mounted, and wraps write failures
	 * in RuntimeException.
	 */
	private static File writeToFile(Bitmap tableBitmap, Activity activity) {
		File imageFile = null;

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		tableBitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, bos);
		byte[] bitmapData = bos.toByteArray();

		// The bitmap is recycled right after encoding, even when storage turns out to be
		// unmounted, so callers must not draw or reuse it after this call.
		tableBitmap.recycle();

		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			File storageDirectory = activity.getExternalCacheDir();

			File cacheDir = new File(storageDirectory, "/external_sharehand");
			cacheDir.mkdirs();

			// The millisecond timestamp in the name keeps successive shares from overwriting one
			// another, giving names like external_share_<millis>.png.
			imageFile = new File(cacheDir, "external_share_" + System.currentTimeMillis() + ".png");

			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(imageFile);
				fileOutputStream.write(bitmapData);
			} catch (FileNotFoundException e) {
				throw new RuntimeException(e);
			} catch (IOException e) {
				throw new RuntimeException(e);
			} finally {
				CloseableUtility.closeSafely(fileOutputStream);
			}
		}

		return imageFile;
	}
}
