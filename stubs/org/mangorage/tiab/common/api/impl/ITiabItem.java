// Stand-in for the tiab API's ITiabItem: implemented by tiab's own bottle.
package org.mangorage.tiab.common.api.impl;

public interface ITiabItem {
}
