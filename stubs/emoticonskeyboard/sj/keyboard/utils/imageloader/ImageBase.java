// Stand-in for sj.keyboard.utils.imageloader.ImageBase (XhsEmoticonsKeyboard, not served): the
// URI schemes an emoticon image can be named by.
package sj.keyboard.utils.imageloader;

public interface ImageBase {
    enum Scheme {
        DRAWABLE("drawable");

        private final String scheme;

        Scheme(String scheme) {
            this.scheme = scheme;
        }

        public String toUri(String path) {
            return scheme + "://" + path;
        }
    }
}
