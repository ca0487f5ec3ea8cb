/*
 * The signature string is the whole identity of this Glide key.
 */
package cn.bm.zacx.util;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Glide cache signature: loads with different signature strings are cached apart.
 */
public class SignatureKey implements Key {
	private final String signature;

	public SignatureKey(String signature) {
		this.signature = signature;
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		// Only the signature's bytes go into the disk cache key, in Glide's Key.CHARSET encoding.
		messageDigest.update(signature.getBytes(CHARSET));
	}

	@Override
	public boolean equals(Object o) {
		// equals and hashCode use the same string as the disk key, so Glide's in-memory cache and
		// disk cache treat two keys alike.
		return o instanceof SignatureKey && signature.equals(((SignatureKey) o).signature);
	}

	@Override
	public int hashCode() {
		return signature.hashCode();
	}
}
