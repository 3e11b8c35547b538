/*
 * Combines the SettingsNetworkQuery put, get and delete resolvers into the single StorIO mapping
 * used for SettingsNetworkQueryEntity.
 */
package ru.bradavik.asko.entity;

public class SettingsNetworkQueryTable
        extends com.pushtorefresh.storio.sqlite.SQLiteTypeMapping<SettingsNetworkQueryEntity> {

    public SettingsNetworkQueryTable() {
        super(new SettingsNetworkQueryMapper(), new SettingsNetworkQueryCursorMapper(),
                new SettingsNetworkQuerySelection());
    }
}
