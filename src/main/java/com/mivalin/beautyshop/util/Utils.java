package com.mivalin.beautyshop.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Clipboard, dialling and the emoji check of the text inputs.
 */
public class Utils {

    /** Puts the text on the clipboard (order numbers, invite codes). */
    public static void CopyText(Context c, String text) {
        ClipboardManager clipboard = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Opens the dialler with the number filled in. */
    public static void callPhone(Activity a, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        a.startActivity(intent);
    }

    /** True when the text holds an emoji or another pictograph the server can't store. */
    public static boolean isEmoji(String s) {
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (cp >= 0x10000 || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || (cp >= 0x2190 && cp <= 0x21FF) || (cp >= 0x2300 && cp <= 0x23FF)
                    || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
