// Stand-in for the android-wheel library (kankan.wheel, obfuscated), which can't be had here: the
// listener a WheelView calls with a(wheel) when the user's scrolling has ended on an item.
package kankan.wheel.widget;

public interface c {
	void a(WheelView wheel);
}
