// Stand-in for the android-wheel library (kankan.wheel, obfuscated), which can't be had here: the
// listener a WheelView calls with a() when the user starts scrolling it.
package kankan.wheel.widget;

public interface b {
	void a();
}
