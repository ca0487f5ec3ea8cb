/*
 * Builds SpannableStringBuilder copies of a text with size, colour or text-appearance spans on
 * chosen ranges or substrings. Each call returns a new builder and leaves the input String
 * untouched. The many differently named methods are aliases that forward to buildSpan, createSpan
 * or highlight with the same arguments, so the three core methods define all behaviour. The range
 * methods use Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge of a span
 * stays unstyled.
 */
package cn.bm.zacx.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

/**
 * 工具类 - 一段文字里部分文字换样式（字号、颜色、文字样式）
 */
public class SpanUtil {

	/**
	 * 整段文字用styleRes，parts中每段文字（每处出现）用partStyleRes，如 "¥"+价格 中的 "¥"
	 */
	public static SpannableStringBuilder buildSpan(Context context, int styleRes, int partStyleRes, String text, String[] parts) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		// The whole-text style goes on first, so the part spans added below sit on top of it over
		// the same characters.
		builder.setSpan(new TextAppearanceSpan(context, styleRes), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		for (String part : parts) {
			// Matches do not overlap, because each search resumes after the end of the last match:
			// in "aaa" the part "aa" is styled only at 0–2. The length check stops an empty part
			// from matching forever at index 0. A part that does not occur adds no span.
			for (int start = text.indexOf(part); start >= 0 && part.length() > 0; start = text.indexOf(part, start + part.length())) {
				// Each match needs its own span object, because a span instance can be attached to
				// a text only once.
				builder.setSpan(new TextAppearanceSpan(context, partStyleRes), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return builder;
	}

	public static SpannableStringBuilder createSpannable(Context context, int styleRes, int partStyleRes, String text, String[] parts) {
		return buildSpan(context, styleRes, partStyleRes, text, parts);
	}

	public static SpannableStringBuilder textAppearance(Context context, int styleRes, int partStyleRes, String text, String[] parts) {
		return buildSpan(context, styleRes, partStyleRes, text, parts);
	}

	public static SpannableStringBuilder buildStyledText(Context context, int styleRes, int partStyleRes, String text, String[] parts) {
		return buildSpan(context, styleRes, partStyleRes, text, parts);
	}

	public static SpannableStringBuilder buildSpannable(Context context, int styleRes, int partStyleRes, String text, String[] parts) {
		return buildSpan(context, styleRes, partStyleRes, text, parts);
	}

	public static SpannableStringBuilder getSpannable(Context context, int styleRes, int partStyleRes, String text, String[] parts) {
		return buildSpan(context, styleRes, partStyleRes, text, parts);
	}

	/**
	 * [start, end)的文字字号改为sizeDp（dp）
	 */
	public static SpannableStringBuilder createSpan(int sizeDp, int start, int end, String text) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		// The true flag makes sizeDp a dp value rather than pixels. start and end must lie within
		// text, or setSpan throws IndexOutOfBoundsException.
		builder.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	public static SpannableStringBuilder buildSpannable(int sizeDp, int start, int end, String text) {
		return createSpan(sizeDp, start, end, text);
	}

	public static SpannableStringBuilder buildPriceSpan(int sizeDp, int start, int end, String text) {
		return createSpan(sizeDp, start, end, text);
	}

	/**
	 * [start, end)的文字改为color颜色
	 */
	public static SpannableStringBuilder highlight(int start, int end, String text, int color) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	public static SpannableStringBuilder colorSpan(int start, int end, String text, int color) {
		return highlight(start, end, text, color);
	}

	public static SpannableStringBuilder foregroundColor(int start, int end, String text, int color) {
		return highlight(start, end, text, color);
	}

	/**
	 * [start, end)的文字字号改为sizeDp（dp）、颜色改为color
	 */
	public static SpannableStringBuilder buildColorSpan(int sizeDp, int start, int end, String text, int color) {
		// The colour span comes from highlight; the size span is then added over the same range of
		// that builder.
		SpannableStringBuilder builder = highlight(start, end, text, color);
		builder.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
}
