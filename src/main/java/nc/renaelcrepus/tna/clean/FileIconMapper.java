/*
 * Maps a file extension to the drawable resource id of its icon. The extension is lower-cased and
 * checked, then matched by a string switch written as a switch on hashCode followed by an equals
 * check. Each matched extension returns a fixed drawable, and several extensions share one
 * drawable. Anything that matches no case, including a hash that matches but fails equals, falls
 * through to the unknown-file icon. The class holds no fields, so the result depends only on the
 * argument.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.app.common.R;

public final class FileIconMapper {



    /**
     * Every path ends either in a case's return or in the final fallback, so a resource id is
     * always returned. Null input is rejected first, before toLowerCase is called on it.
     */
    public static final int getFileIconResource(String fileExtension) {
        Preconditions.checkNotNull(fileExtension, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Lower-casing uses the default locale and makes the lookup case-insensitive, so an
        // upper-case extension reaches the same case as its lower-case form.
        String lowerCaseFileExtension = fileExtension.toLowerCase();
        // Checked after lower-casing, so the check sees exactly the string that is switched on.
        Preconditions.checkNotEmpty(lowerCaseFileExtension, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // String.hashCode is s[0]*31^(n-1) + ... + s[n-1]; for example, a two-character string of
        // chars 97 and 98 hashes to 97*31+98 = 3105. Each case constant is such a precomputed
        // hash. Cases are listed in ascending numeric order, and the negative constants come from
        // strings long enough for the sum to overflow int.
        switch (lowerCaseFileExtension.hashCode()) {
            case -1034364087:
                // Equal hashes do not prove equal strings, so each case re-checks with equals
                // against its decoded extension before returning.
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_number;
                }
                // On a mismatch, break leads to the unknown icon at the end rather than trying
                // another case.
                break;
            case -814676271:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_keynote;
                }
                break;
            // The empty string's hash is 0, which is why this case holds the one plain literal; a
            // match returns the generic file icon rather than the unknown one.
            case 0:
                if (lowerCaseFileExtension.equals("")) {
                    return R.drawable.svg_file_icon_file;
                }
                break;
            // The html drawable is also returned by cases 3593, 98723, 118807, 3213227 and
            // 3254818, so all of these extensions share one icon.
            case 99:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_html;
                }
                break;
            case 3593:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_html;
                }
                break;
            // This case and cases 96337, 96790, 98248 and 98336 all return the audio drawable, as
            // do more cases further down. Adding an extension to that group means adding its own
            // hash case, not editing one of these.
            case 96323:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 96337:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 96790:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 98248:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 98336:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 98723:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_html;
                }
                break;
            case 98822:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_csv;
                }
                break;
            // Shares the doc drawable with case 3088960, so both extensions show one icon.
            case 99640:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_doc;
                }
                break;
            case 103404:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_hlp;
                }
                break;
            // Cases 106447 through 109967 form another run that returns the audio drawable.
            case 106447:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 106458:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 106475:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 108104:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 108163:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 108272:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 109967:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 110834:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_pdf;
                }
                break;
            // Shares the ppt drawable with case 3447940.
            case 111220:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_ppt;
                }
                break;
            case 113252:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_rtf;
                }
                break;
            case 115312:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_txt;
                }
                break;
            case 117484:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 117835:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            // Shares the xls drawable with case 3682393.
            case 118783:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_xls;
                }
                break;
            case 118807:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_html;
                }
                break;
            case 120609:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_zip;
                }
                break;
            case 3088960:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_doc;
                }
                break;
            case 3120248:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_epub;
                }
                break;
            case 3145576:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 3213227:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_html;
                }
                break;
            case 3254818:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_html;
                }
                break;
            case 3357033:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_mobi;
                }
                break;
            case 3447940:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_ppt;
                }
                break;
            // Another audio case, set apart from the earlier runs because the cases stay sorted by
            // hash rather than grouped by icon.
            case 3642105:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_audio;
                }
                break;
            case 3682393:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_xls;
                }
                break;
            case 106426308:
                if (lowerCaseFileExtension.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return R.drawable.svg_file_icon_pages;
                }
                break;
        }
        // Reached by any extension with no case, or by a hash match that failed equals.
        return R.drawable.svg_file_icon_unknow;
    }

}
