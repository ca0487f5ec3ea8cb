/*
 * Decides whether a value counts as empty: null, zero-length text, zero-length arrays of any
 * element type, empty collections and maps, and empty Android sparse arrays. The checks run in
 * order and the first match returns true; any other object, including types it does not check, is
 * treated as non-empty, and isNotEmpty simply negates the result.
 */
package cn.bm.zacx.util;

import android.os.Build;
import android.text.Editable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 ** 判断是否为空 api
 **/
public class EmptyUtils {

	public static boolean isEmpty(Object value) {
		// null
		if (null == value) {
			return true;
		}
		// string
		if (value instanceof String && value.toString().length() == 0) {
			return true;
		}
		// string
		if (value instanceof Editable && value.toString().length() == 0) {
			return true;
		}
		// string
		if (value instanceof CharSequence && value.toString().length() == 0) {
			return true;
		}
		// array
		if ((value.getClass().isArray()) && Array.getLength(value) == 0) {
			return true;
		}

		// all Collections
		if (value instanceof Collection && ((Collection<?>) value).isEmpty()) {
			return true;
		}
		// all Map
		if (value instanceof Map && ((Map<?, ?>) value).isEmpty()) {
			return true;
		}
		// For android sdk
		if (value instanceof SparseArray
				&& ((SparseArray<?>) value).size() == 0) {
			return true;
		}
		// For android sdk
		if (value instanceof SparseBooleanArray
				&& ((SparseBooleanArray) value).size() == 0) {
			return true;
		}
		// For android sdk
		if (value instanceof SparseIntArray
				&& ((SparseIntArray) value).size() == 0) {
			return true;
		}
		// For android sdk
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
				&& value instanceof SparseLongArray
				&& ((SparseLongArray) value).size() == 0) {
			return true;
		}

		return false;
	}

	public static boolean isNotEmpty(Object value) {
		return !isEmpty(value);
	}
}
