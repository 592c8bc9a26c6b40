// Stand-in for the tiab API's IStoredTimeComponent: a bottle's stored and total time, in ticks.
package org.mangorage.tiab.common.api.impl;

public interface IStoredTimeComponent {
    int stored();

    int total();
}
