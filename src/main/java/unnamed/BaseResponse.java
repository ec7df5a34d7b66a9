package unnamed;

/**
 * Base of the Gson responses.
 */
public class BaseResponse {
}
