/*
 * Rewraps a numbered item such as "1、…" to the TextView's current width.
 */
package cn.bm.zacx.util;

import android.text.TextPaint;
import android.widget.TextView;

/**
 * 编号文字（如“1、……”）折行后，后续行缩进到编号之后
 */
public class TextFormatUtil {

	/**
	 * 按textView当前宽度把文字重新折行，续行前补空格对齐到prefix之后；
	 * 文字不以prefix开头、控件还没有宽度或一行放得下时返回""
	 */
	public static String format(TextView textView, String prefix) {
		String text = textView.getText().toString();
		// The usable width excludes horizontal padding; it is 0 or less before the view has been
		// laid out.
		int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		TextPaint paint = textView.getPaint();
		if (!text.startsWith(prefix) || width <= 0 || paint.measureText(text) <= width) {
			return "";
		}
		float prefixWidth = paint.measureText(prefix);
		StringBuilder indent = new StringBuilder();
		// Adds spaces while they still fit in the prefix width; a 30 px prefix with 8 px spaces
		// gives 3 spaces (24 px), since 4 would be 32.
		while (paint.measureText(indent + " ") <= prefixWidth) {
			indent.append(' ');
		}
		// Every line, including the first, gets the width left after the prefix or indent, so the
		// text column lines up.
		float lineWidth = width - prefixWidth;
		StringBuilder result = new StringBuilder(prefix);
		String rest = text.substring(prefix.length());
		while (rest.length() > 0) {
			// breakText counts how many characters fit, breaking mid-word if need be. The lower
			// bound of 1 keeps the loop moving when even one character is wider than lineWidth.
			int count = Math.max(1, paint.breakText(rest, true, lineWidth, null));
			result.append(rest, 0, count);
			rest = rest.substring(count);
			if (rest.length() > 0) {
				result.append('\n').append(indent);
			}
		}
		return result.toString();
	}
}
