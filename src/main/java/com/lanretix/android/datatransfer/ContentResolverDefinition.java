/*
 * Kotlin two-argument function that ignores both arguments and returns the content resolver of the
 * App given to its constructor.
 */
package com.lanretix.android.datatransfer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentResolverDefinition extends Lambda implements Function2 {
   public final App app;

   public ContentResolverDefinition(App app) {
      super(2);
      this.app = app;
   }

   // supplies the application's content resolver
   @Override
   public final Object invoke(Object receiver, Object parameters) {
      return this.app.getContentResolver();
   }
}
