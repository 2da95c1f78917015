/*
 * Both constants carry their own one-element projection array holding MediaStore.MediaColumns._ID,
 * so queries using either fetch only the row ID column.
 */
package media;

import android.provider.MediaStore;

public enum MediaExistsProjection {

  MEDIA_EXISTS_PROJECTION_LESS_Q(new String[] {MediaStore.MediaColumns._ID}),

  MEDIA_EXISTS_PROJECTION_THAN_Q(new String[] {MediaStore.MediaColumns._ID});

  public final String[] projection;

  MediaExistsProjection(String[] projection) {

    this.projection = projection;
  }
}
