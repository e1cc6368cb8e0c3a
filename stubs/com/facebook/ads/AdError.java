// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: a failed request.
package com.facebook.ads;

public class AdError {
}
