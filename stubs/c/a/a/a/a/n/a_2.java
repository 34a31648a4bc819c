// Stand-in for the mimo ad SDK's obfuscated video-player types: the listener of a video ad's
// playback (start, end, pause, resume, progress a(played, duration), mute b(muted) and the
// player's other states).
package c.a.a.a.a.n;

public class a_2 {
    public interface u6b1au6b1au8975u8975u7e92u8975u7e92u8975_2 {
        void onVideoStart();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();

        void a(int played, int duration);

        void b(boolean muted);

        void a();

        void b();

        void d();

        void e();
    }
}
