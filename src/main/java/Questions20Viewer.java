import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * Stands in for the applet viewer, which no JDK here ships:
 * it does the host's part for the applet Questions20,
 * putting it in a window and calling init and start.
 */
public class Questions20Viewer
{
	public static void main(String[] args) {
		Questions20 applet = new Questions20();
		Frame frame = new Frame("Twenty Questions");
		frame.add(applet);
		frame.setSize(800, 600);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		applet.init();
		applet.start();
		frame.setVisible(true);
	}
}
