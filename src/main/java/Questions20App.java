/*
 * Runs the same twenty questions game in a Swing window instead of an applet, starting from main.
 * The tree of Question records lives in one list whose indices are the link values, with negative
 * links marking guesses. Yes and No clicks step currentQuestion through the tree. A No on a guess
 * runs two input dialogs and a confirm dialog, and update then appends a new question and a new
 * guess and rewrites questions.txt. Start Over reloads that file, so the next round includes what
 * was just learned.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class Questions20App extends JFrame implements ActionListener
{
	/**
	 * Link fields in each record are indices into this list, and update only ever appends to it.
	 */
	private ArrayList<Question> questions;
	private Question currentQuestion;
	/**
	 * Counts questions asked in the current round; startOver sets it to 1 and each step along a
	 * link adds one.
	 */
	private int count;
	private TextArea t = new TextArea();
	private Button yes, no, restart;

	public Questions20App()
	{
		t.setFont(new Font("Helvetica",Font.BOLD,20));
		t.setForeground(new Color(251,182,0));
		t.setBackground(new Color(44,23,0));
		t.setEditable(false);
		yes = new Button("Yes");
		yes.addActionListener(this);
		no = new Button("No");
		no.addActionListener(this);
		restart = new Button("Start Over");
		restart.addActionListener(this);
		setLayout(new BorderLayout());
		add(t, BorderLayout.CENTER);
		Panel buttons = new Panel(new FlowLayout());
		buttons.add(yes);
		buttons.add(no);
		buttons.add(restart);
		add(buttons, BorderLayout.NORTH);
		// The first question is appended during construction, before the window is sized or shown.
		startOver();
		setSize(800, 600);
		// Closing the window exits the whole program.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	private void startOver()
	{
		questions = readQuestionFile();
		// The first line of the file is always the root; an empty list from a failed read makes
		// this get throw.
		currentQuestion = questions.get(0);
		count = 1;
		t.append("Twenty Questions!\n1. " + currentQuestion.getQuest());
	}

	public void actionPerformed(ActionEvent e)
	{
		Object buttonPressed = e.getSource();

		// A negative link on the pressed side marks the current record as a guess, so the game
		// ends or asks to learn instead of moving on.
		if (buttonPressed == yes)
			if (currentQuestion.getYesLink() < 0)
				t.append(" YES !!!!  I Guessed it with " + count + " questions!!\n");
			else {
				currentQuestion = questions.get(currentQuestion.getYesLink());
				count++;
				t.append(" YES\n" + count + ". " + currentQuestion.getQuest());
			}

		else if (buttonPressed == no)
			if (currentQuestion.getNoLink() < 0) {
				t.append(" NO\nAfter " + count +" questions, I have no idea! What is it?");
				// From "Is it a cat?" lastWord gives "cat", the word that names the wrong guess in
				// the next dialog.
				getInfoDialog(currentQuestion.lastWord());
			} else {
				currentQuestion = questions.get(currentQuestion.getNoLink());
				count++;
				t.append(" NO\n" + count + ". " + currentQuestion.getQuest());
			}
		// Reloads from questions.txt and restarts at index 0, discarding the path walked so far.
		if (buttonPressed == restart) {
			t.setText("");
			startOver();
		}
	}

	public void writeQuestionFile(ArrayList<Question> q) {
		try {
			File f = new File("questions.txt");
			// false truncates the file, so every save rewrites the full list, one
			// Question.toString line per record in index order.
			BufferedWriter out = new BufferedWriter(new FileWriter(f, false));
			for(int i = 0; i < q.size(); i++)
				out.write(q.get(i).toString() + "\r\n");

			out.close();
		}
		catch(Exception e) {
			e.printStackTrace();
			t.append("\nI can't deal with this. Try again\n");
		}
	}

	public ArrayList<Question> readQuestionFile() {
		ArrayList<Question> result = new ArrayList<Question>();
		Scanner in = null;
		try {
			// Each line's position becomes its index, and the first line is always the opening
			// question. Reads the file that writeQuestionFile saves, or the bundled one before any.
			InputStream is = new File("questions.txt").exists() ? new FileInputStream("questions.txt")
					: getClass().getResourceAsStream("questions.txt");
			in = new Scanner(is);
			String line = null;
			while(in.hasNextLine()) {
				line = in.nextLine();
				// Fields are tab-separated in the order parent, no, yes, text; a malformed line
				// throws, stops the loop and leaves a partial list.
				result.add(new Question(line.split("\t")));
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		finally {
			if (in != null)
				in.close();
		}
		return result;
	}

	public void getInfoDialog(String lastThing) {
		final JTextField thing = new JTextField();
		JComponent[] newQ = new JComponent[] {
				new JLabel("I have no idea! What is it?"), thing
		};
		JOptionPane.showMessageDialog(this, newQ, "New Object Found!", 
				JOptionPane.PLAIN_MESSAGE);
		thing.requestFocusInWindow();

		try{

			t.append(" A " + thing.getText());
			// The typed name, possibly empty, is passed on to ask for a distinguishing question.
			getInfoDialog(lastThing, thing.getText());
		}
		catch (Exception x) {
			t.append("\nI can't deal with this. Try again\n");
		}
	}		

	public void getInfoDialog(String lastThing, String thing) {
		final JTextField q = new JTextField();
		JComponent[] newQ = new JComponent[] {
				new JLabel("Type a yes/no question that would distinguish between a "
						+ lastThing + " and a " + thing), q
		};
		q.requestFocus();
		JOptionPane.showMessageDialog(this, newQ, "Tell me about It", 
				JOptionPane.PLAIN_MESSAGE);
		q.requestFocus();
		try {

			// The question text is handed on as typed, with no check on its form.
			confirmDialog(thing, q.getText());
		}
		catch (Exception x) {
			t.append("\nI can't deal with this. Try again\n");
		}
	}

	public void confirmDialog(String thing, String quest) {
		JComponent[] newQ = new JComponent[] {
				new JLabel("And for a " + thing + ", " 
						+ "what is the answer to the question "), 
				new JLabel("\"" + quest + "\""),
				new JLabel("(Press CANCEL if you are unsure)")
		};
		// Closing the window returns CLOSED_OPTION, which matches neither branch and keeps "y".
		int resp = JOptionPane.showConfirmDialog(this, newQ, "Tell me about It", 
				JOptionPane.YES_NO_CANCEL_OPTION);
		try{
			// Cancel is the one response that skips update, so nothing is added or saved.
			if(resp == JOptionPane.CANCEL_OPTION) {
				t.append("\nDatabase unchanged\n");
				return;
			}
			String newQuestAnswer = "y";
			if(resp == JOptionPane.YES_OPTION) {
				t.append("\nAdding the question \"" + quest + "\" \n(\"Yes\" for a " + thing + ")\n");
			}
			else if(resp == JOptionPane.NO_OPTION) {
				t.append("\nAdding the question \"" + quest + "\" \n(\"No\" for a " + thing + ")\n");
				newQuestAnswer = "n";
			}
			// Relies on currentQuestion still being the wrong guess, since no click has moved it
			// during the dialogs.
			update(questions, currentQuestion, thing, quest, newQuestAnswer);
		}
		catch (Exception x) {
			t.append("\nI can't deal with this. Try again\n");
		}
	}

	//Insert the new question in place of the wrong guess, add the new guess below it, and save the list.
	private void update(ArrayList<Question> list, Question currentQuestion, 
			String thing, String newQuest, String newQuestAnswer) {

		// Example: list size 8 and guess at index 4 whose parent 2 has noLink 4; the parent's
		// noLink becomes 8, the new question sits at 8, and the new guess sits at 9 with parent 8.
		int n = list.size();
		// The guess needs a parent index inside the list; if not, this throws and confirmDialog's
		// catch reports it.
		Question currentQuestionParent = list.get(currentQuestion.getParent());
		if(list.indexOf(currentQuestion) == currentQuestionParent.getYesLink()) {
			currentQuestionParent.setYesLink(n);
		}
		else {
			currentQuestionParent.setNoLink(n);
		}

		Question q = new Question();
		q.setQuest(newQuest);
		q.setParent(currentQuestion.getParent());
		// Reparents the old guess under the new question at n before the links are chosen.
		currentQuestion.setParent(n);
		newQuestAnswer = newQuestAnswer.toLowerCase();
		// Any answer starting with y links yes to the new guess at n + 1 and no to the old guess;
		// otherwise the links are reversed.
		if(newQuestAnswer.startsWith("y")) {
			q.setYesLink(n + 1);
			q.setNoLink(list.indexOf(currentQuestion));
		}
		else {
			q.setYesLink(list.indexOf(currentQuestion));
			q.setNoLink(n + 1);
		}

		Question t = new Question();
		t.setParent(n);
		t.setNoLink(-1);
		t.setYesLink(-1);
		t.setQuest("Is it a " + thing + "?");

		// Adding q before t is what puts them at n and n + 1, as the links above assume.
		list.add(q);
		list.add(t);

		writeQuestionFile(list);	
	}

	/**
	 * Builds the window, which already shows the first question, then makes it visible.
	 */
	public static void main(String[] args) {
		Questions20App app = new Questions20App();
		app.setVisible(true);
	}
}
