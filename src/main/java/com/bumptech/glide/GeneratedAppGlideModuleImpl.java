/*
 * Plugs the app's request-manager type into Glide's start-up. Glide asks this module whether to
 * read modules from the manifest, which module classes to skip, and which factory makes its
 * request managers.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.bm.zacx.util.GlideRequests;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * The app's part of Glide's generated API (what Glide's annotation processor writes for an app):
 * Glide finds this class by name at start-up and from then on builds every request manager as a
 * {@link GlideRequests}, which is what cn.bm.zacx.util.GlideUtil hands out.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

  /**
   * The class and constructor are package-private, so only code in Glide's package can create it.
   */
  GeneratedAppGlideModuleImpl() {
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // With false, Glide does not look for GlideModule entries in the manifest metadata.
    return false;
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // No library module is excluded.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
      }
    };
  }
}
