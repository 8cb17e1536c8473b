/*
 * Plays the same twenty questions game on the console, reading answers line by line from standard
 * input. The tree of Question records lives in one list whose indices are the link values, with a
 * negative link marking a guess. main walks that tree, and when a No reaches a guess it asks for
 * the new object, a distinguishing question and its answer. update then appends two records and
 * rewrites questions.txt, and playing again re-reads that file.
 */
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Scanner;

public class Questions20Application {
	public static void main(String[] args) {
		//get questions
		ArrayList<Question> questions = readQuestionFile();
		
		Scanner kb = new Scanner(System.in);
		boolean done = false;
		
		Question currentQuestion = questions.get(0);
		
		while(!done) {
			//Here's how we ask the questions:
			System.out.print(currentQuestion.getQuest() + " ");
			
			String answer = kb.nextLine();
		
			answer = answer.toLowerCase();
			// Only answers beginning with y or Y count as yes; anything else, including an empty
			// line, is treated as no.
			if(answer.startsWith("y")) {
				if(currentQuestion.getYesLink() < 0) {
					System.out.print("I got it!! Play Again? ");
					String again = kb.nextLine();
					if(again.toLowerCase().startsWith("y")) {
						// Re-reads the saved file and starts again at the root, index 0.
						questions = readQuestionFile();
						currentQuestion = questions.get(0);
					}
					else
						done = true;
				}
				else {
					currentQuestion = questions.get(currentQuestion.getYesLink());
				}
			}
			else {
				if(currentQuestion.getNoLink() < 0) {
					System.out.print("I have no idea! What is it? ");
					String thing = kb.nextLine();
					System.out.print("Type a yes/no question that would distinguish between a ");
					// For "Is it a dog?" this gives "dog": the text after the last space, with the
					// final character dropped.
					String lastThing = 
						currentQuestion.getQuest().substring(
								currentQuestion.getQuest().lastIndexOf(" ") + 1);
					lastThing = lastThing.substring(0, lastThing.length() - 1);
					System.out.print(lastThing);
					System.out.print(" and a " + thing + ":");
					String newQuest = kb.nextLine();
					System.out.print("And for a " + thing + ", is the answer yes or no?");
					String newQuestAnswer = kb.nextLine();
					
					// update changes the list in place and saves it, so a reload for another round
					// sees the new records.
					update(questions, currentQuestion, thing, newQuest, newQuestAnswer);
					
					System.out.print("Play Again? ");
					String again = kb.nextLine();
					if(again.toLowerCase().startsWith("y")) {
						questions = readQuestionFile();
						currentQuestion = questions.get(0);
					}
					else
						done = true;
				}
				else
					currentQuestion = questions.get(currentQuestion.getNoLink());
			}
		}
	}
	
	/**
	 * With n = 6 and the guess at index 4 under parent 1, the parent's link to 4 becomes 6, the
	 * new question goes to 6, the new guess goes to 7, and the old guess's parent becomes 6.
	 */
	private static void update(ArrayList<Question> list, Question currentQuestion, 
			String thing, String newQuest, String newQuestAnswer) {
		
		int n = list.size();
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
		currentQuestion.setParent(n);
		newQuestAnswer = newQuestAnswer.toLowerCase();
		if(newQuestAnswer.startsWith("y"))
		{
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
		
		list.add(q);
		list.add(t);
		
		writeQuestionFile(list);	
	}
	
	public static void writeQuestionFile(ArrayList<Question> q) {
		try {
			// PrintWriter creates or truncates questions.txt in the working directory; each record
			// becomes one tab-separated line.
			PrintWriter outFile = new PrintWriter("questions.txt");
			
			for(int i = 0; i < q.size(); i++)
				outFile.print(q.get(i).toString() + "\r\n");
				
			outFile.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static ArrayList<Question> readQuestionFile() {
		ArrayList<Question> result = new ArrayList<Question>();
		try {
			File fromFile = new File("questions.txt");
			// A missing file raises an IOException that is caught below, so an empty list is
			// returned and questions.get(0) in main throws.
			Scanner in = new Scanner(fromFile);
			String line = null;
			while(in.hasNextLine()) {
				line = in.nextLine();
				result.add(new Question(line.split("\t")));
			}
			in.close();
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
