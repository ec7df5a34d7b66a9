/*
 * Records when a run of one PartyConfig began, builds its EmitterState from the config's emitter
 * and the system screen density, and starts active with an empty list; party is passed to
 * ReflectionUtils.checkNotNull only after those reads.
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;

public final class PartyState {
  public final ArrayList items;
  public final EmitterState layout;
  public final boolean active;
  public final long createdAt;
  public final PartyConfig party;

  public PartyState(PartyConfig party) {
    long createdAt = System.currentTimeMillis();
    float density = Resources.getSystem().getDisplayMetrics().density;

    ReflectionUtils.checkNotNull(party, "party");
    this.party = party;
    this.createdAt = createdAt;
    this.active = true;
    this.layout = new EmitterState(party.emitter, density);
    this.items = new ArrayList();
  }
}
