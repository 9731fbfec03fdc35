package src.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The house-ad types this app can serve (assets/prophet_type.json).
 */
public final class ProphetType {

    private List<String> type = new ArrayList<>();

    public List<String> getType() {
        return type;
    }
}
