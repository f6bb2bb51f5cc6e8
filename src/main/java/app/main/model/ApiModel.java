package app.main.model;

import app.api.ApiService;

/**
 * The endpoint wrappers (ApiService), as one shared instance.
 */
public class ApiModel extends ApiService {
    public static ApiModel model;

    public static ApiModel getInstance() {
        if (model == null) {
            model = new ApiModel();
        }
        return model;
    }
}
