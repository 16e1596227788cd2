// Stand-in for the AdMob SDK's ad request: a plain request with nothing to set.
package com.google.ads;

public class AdRequest {
}
