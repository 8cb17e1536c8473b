/*
 * The tests start the program through its main, find its frame with showing, then drive it: press
 * posts a button action to the system event queue, and answer reads, fills and clicks the modal
 * Swing dialog that action opened. They then check the frame's first TextArea and the
 * questions.txt copy that the base class prepares. Each test assumes no window is left over from
 * an earlier test.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/*
 * Plays the window (Questions20App) and the applet (Questions20, through Questions20Viewer)
 * by pressing their buttons and answering their dialogs; needs a display, such as Xvfb.
 */
class Questions20AppTest extends WithShippedQuestions
{
	@AfterEach
	void close() {
		// Disposing every window keeps showing from finding a frame or dialog left over from an
		// earlier test.
		for (Window w : Window.getWindows())
			w.dispose();
	}

	/**
	 * Depth-first and in component order, so the first TextArea in the frame comes first. It also
	 * looks inside matching components that are themselves containers.
	 */
	private static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				found.add(type.cast(k));
			if (k instanceof Container)
				found.addAll(all((Container) k, type));
		}
		return found;
	}

	private static Window showing(Class<? extends Window> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return w;
		// fail always throws, so this return never completes; it only satisfies the compiler.
		return fail("no " + type.getSimpleName() + " is showing");
	}

	private static String text(Frame f) {
		return all(f, TextArea.class).get(0).getText();
	}

	// Posts the button's action as a click does, and waits until the event thread has handled it
	// or is waiting in the dialog it opened.
	private static void press(Frame f, String label) throws Exception {
		// Every button with this label gets an event. If none matches, nothing is posted and the
		// later checks fail instead.
		for (Button b : all(f, Button.class))
			if (b.getLabel().equals(label))
				Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
						new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
		EventQueue.invokeAndWait(() -> {});
	}

	// Types into the open dialog's field, when typed is not null, and presses its button; returns
	// what the dialog said.
	private static String answer(String typed, String button) throws Exception {
		Window dialog = showing(JDialog.class);
		// Each label ends with a newline, so a caller can match a whole label line, as the boat
		// test does.
		String said = "";
		for (JLabel l : all(dialog, JLabel.class))
			said += l.getText() + "\n";
		for (JTextField field : all(dialog, JTextField.class))
			EventQueue.invokeAndWait(() -> field.setText(typed));
		for (JButton b : all(dialog, JButton.class))
			if (b.getText().equals(button))
				EventQueue.invokeAndWait(b::doClick);
		// A second empty task lets events the click queued finish, such as the next dialog
		// opening.
		EventQueue.invokeAndWait(() -> {});
		return said;
	}

	@Test
	void yesAndNoWalkTheLinksToARightGuess() throws Exception {
		Questions20App.main(null);
		Frame f = (Frame) showing(Questions20App.class);
		press(f, "Yes");
		press(f, "No");
		press(f, "Yes");

		// Yes at animal leads to bark, No at bark leads to cat, and Yes at cat ends the game on
		// the third question.
		assertEquals("Twenty Questions!\n1. Is it an animal? YES\n2. Does it bark? NO\n"
				+ "3. Is it a cat? YES !!!!  I Guessed it with 3 questions!!\n", text(f));
	}

	@Test
	void noOnAWrongGuessLearnsAndStartOverAsksTheNewQuestion() throws Exception {
		Questions20App.main(null);
		Frame f = (Frame) showing(Questions20App.class);
		press(f, "No");
		press(f, "No");
		answer("boat", "OK");
		assertTrue(answer("Does it float?", "OK").contains("distinguish between a car and a boat\n"));
		answer(null, "Yes");

		assertTrue(text(f).endsWith("Adding the question \"Does it float?\" \n(\"Yes\" for a boat)\n"));
		List<String> lines = Files.readAllLines(FILE);
		// These rows hold the parent row, the No row, the Yes row and the text, with -1 for none.
		// Animal's No link moved from car (2) to the new question (5).
		assertEquals("-1\t5\t1\tIs it an animal?", lines.get(0));
		assertEquals("5\t-1\t-1\tIs it a car?", lines.get(2));
		// The question is added at row 5 with No leading to car (2) and Yes leading to boat (6);
		// boat's parent is 5.
		assertEquals(List.of("0\t2\t6\tDoes it float?", "5\t-1\t-1\tIs it a boat?"),
				lines.subList(5, 7));

		press(f, "Start Over");
		press(f, "No");
		assertEquals("Twenty Questions!\n1. Is it an animal? NO\n2. Does it float?", text(f));
	}

	@Test
	void cancelInTheLastDialogLeavesTheDatabaseUnchanged() throws Exception {
		Questions20App.main(null);
		Frame f = (Frame) showing(Questions20App.class);
		press(f, "No");
		press(f, "No");
		answer("boat", "OK");
		answer("Does it float?", "OK");
		answer(null, "Cancel");

		assertTrue(text(f).endsWith("\nDatabase unchanged\n"));
		// Cancel must leave the file byte for byte as shipped.
		assertArrayEquals(Files.readAllBytes(SHIPPED), Files.readAllBytes(FILE));
	}

	@Test
	void appletInItsViewerGuessesAndLearns() throws Exception {
		Questions20Viewer.main(null);
		Frame f = (Frame) showing(Frame.class);
		press(f, "Yes");
		press(f, "Yes");
		press(f, "Yes");
		assertTrue(text(f).endsWith("3. Is it a dog? YES !!!!  I Guessed it with 3 questions!!\n"));

		// A wrong guess on its parent's yes link, and No for the new object.
		press(f, "No");
		answer("wolf", "OK");
		answer("Does it live in a house?", "OK");
		answer(null, "No");
		List<String> lines = Files.readAllLines(FILE);
		assertEquals("0\t4\t5\tDoes it bark?", lines.get(1));
		assertEquals("5\t-1\t-1\tIs it a dog?", lines.get(3));
		// Answering No for wolf puts wolf (6) on the question's No link and dog (3) on its Yes
		// link, at the slot bark's Yes link had.
		assertEquals(List.of("1\t6\t3\tDoes it live in a house?", "5\t-1\t-1\tIs it a wolf?"),
				lines.subList(5, 7));

		press(f, "Start Over");
		press(f, "Yes");
		press(f, "Yes");
		assertTrue(text(f).endsWith("3. Does it live in a house?"));
	}
}
