/*
 * Enum that pairs each media kind with MediaStore's external content URI for images or videos. The
 * URI is fixed when the enum loads and returned by getUri.
 */
package media;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * The MediaStore collection each kind of media is read from and inserted into.
 */
public enum MediaUriType {

  IMAGE(MediaStore.Images.Media.EXTERNAL_CONTENT_URI),

  VIDEO(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

  private final Uri uri;

  MediaUriType(Uri uri) {

    this.uri = uri;
  }

  public Uri getUri() {

    return this.uri;
  }
}
