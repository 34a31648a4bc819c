package ServiceLocator.BaseCache.views.BaseCache.views.cards.events;

/** One animation of a dynamic card, as its template gives it (times in seconds). */
public class BaseCache {
    public double duration;
    public double delay;
    public int repeatCount;
    public String direction;
    public String rippleBackground;
    public int width;

    public double getDuration() {
        return duration;
    }

    public double getDelay() {
        return delay;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public String getDirection() {
        return direction;
    }

    public String getRippleBackground() {
        return rippleBackground;
    }

    public int getWidth() {
        return width;
    }
}
