// Stand-in server: sign-in with a WeChat code, the user's info, account deletion and feedback.
package stubserver;

import static stubserver.StubServer.obj;

final class UserApi {

    static void register(Router router, Store store) {
        // form: code (userId, sent when the app still has a user, is not needed: the code finds it)
        router.open("POST", "/api/v2/user/wxLogin", req -> obj("token", store.newToken(store.signIn(req.need("code")))));

        router.add("GET", "/api/v2/user/info", req ->
                obj("info", obj("user_id", req.user.id, "nickname", req.user.nickname, "avatar", req.user.avatar)));

        router.add("POST", "/api/v2/user/logOff", req -> {
            store.remove(req.user);
            return null;
        });

        // multipart: Appname, System, content, img (a file, optional)
        router.add("POST", "/api/v2/user/feedback", req -> {
            Store.Feedback feedback = new Store.Feedback();
            feedback.content = req.need("content");
            feedback.image = req.file("img");
            req.user.feedback.add(feedback);
            return null;
        });
    }

    private UserApi() {
    }
}
