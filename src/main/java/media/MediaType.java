/*
 * Two media kinds, each tagged with a fixed integer code: PICTURE is 1 and VIDEO is 2.
 */
package media;

public enum MediaType {

  PICTURE(1), VIDEO(2);

  public final int code;

  MediaType(int c) {
    this.code = c;
  }
}
