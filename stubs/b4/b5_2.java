// Stand-in for the Mobile Ads SDK's mediation adapter creator that AppClass hands the settings
// client. The stand-in creates no adapters.
package b4;

public final class b5_2 {
}
