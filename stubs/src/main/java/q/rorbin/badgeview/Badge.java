/* Stand-in for rorbin badgeview's Badge: the calls that set what a bound badge shows. */
package q.rorbin.badgeview;

public interface Badge {

    /** 0 hides the badge; with exact mode off, numbers over 99 show as "99+". */
    Badge setBadgeNumber(int badgeNumber);

    /** null hides the badge; "" shows a plain dot. */
    Badge setBadgeText(String badgeText);

    /** Where the badge sits on its target, e.g. Gravity.END | Gravity.TOP. */
    Badge setBadgeGravity(int gravity);

    /** Padding round the text; isDpValue false means pixels. */
    Badge setBadgePadding(float padding, boolean isDpValue);

    /** Text size; isSpValue false means pixels. */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setExactMode(boolean isExact);

    Badge hide(boolean animate);
}
