package server;

/**
 * One endpoint under /api/. It returns the data of the answer (a JSON object, usually with a
 * "list"), or null for an answer without data, or throws ApiError.
 */
interface Api {
    Object handle(Call call);
}
