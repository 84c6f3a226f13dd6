// Stand-in for q.rorbin.badgeview.Badge (BadgeView), which no registry serves: the handle a bound
// badge is updated through.
package q.rorbin.badgeview;

public interface Badge {
    /** 0 hides the badge; a number shows it. */
    Badge setBadgeNumber(int badgeNum);

    /** Empty or null hides the badge. */
    Badge setBadgeText(String badgeText);
}
