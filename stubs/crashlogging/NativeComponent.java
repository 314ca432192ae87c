// Stand-in for the crash reporter's native crash component, provided later by its NDK module;
// only the type is named by the app.
package crashlogging;

public interface NativeComponent {
}
