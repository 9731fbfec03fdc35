/*
 * A Consumer that forwards each accept call to one of two static methods, chosen by the kind given
 * at construction. Kind 0 passes target, payload and the argument cast to the loader, network and
 * delegate types. Every other kind casts them to String, Exception and Consumer instead. If a
 * value does not match its cast type, the call throws ClassCastException.
 */
package ads.callback;

import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

public final class DelegatingConsumer implements Consumer {
  public final int kind;
  public final Object target;
  public final Object payload;

  public DelegatingConsumer(Object target, Object payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void accept(Object arg) {
    switch (this.kind) {
      case 0:
        RewardedCsmAdLoader.a((RewardedCsmAdLoader) target, (Network) payload, (InterstitialCsmBaseDelegate) arg);
        return;
      default:
        RegistryXmlParser.a((String) target, (Exception) payload, (Consumer) arg);
    }
  }
}
