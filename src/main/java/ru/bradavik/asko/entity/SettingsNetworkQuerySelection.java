package ru.bradavik.asko.entity;

public class SettingsNetworkQuerySelection
        extends d.h.a.e.e.a.a<SettingsNetworkQueryEntity> {

    @Override
    public d.h.a.e.f.a b(SettingsNetworkQueryEntity entity) {
        final d.h.a.e.f.a.c_2 queryBuilder = d.h.a.e.f.a.b()
                .a("SettingsNetworkQuery");

        // Matches by id only; every other field is ignored, including userId.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        entity.getId()}
        );

        return queryBuilder.a();
    }
}
