/*
 * Thin static wrappers that create a PrecomputedText.Params.Builder for a paint and call build on
 * it, discarding the built Params.
 */
package text;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextParamsHelper {
    public static PrecomputedText.Params.Builder newBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void build(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
