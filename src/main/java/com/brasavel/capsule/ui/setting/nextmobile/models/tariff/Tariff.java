package com.brasavel.capsule.ui.setting.nextmobile.models.tariff;

import java.util.List;

/**
 * The tariff list answer, and each tariff in it (code and parameters).
 */
public class Tariff {
    private List<Tariff> tariffs;
    private String code;
    private List<Parameter> parameters;

    public List<Tariff> getTariffs() {
        return tariffs;
    }

    public String getCode() {
        return code;
    }

    public List<Parameter> getParameters() {
        return parameters;
    }
}
