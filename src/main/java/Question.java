/*
 * Each question is one line in a text file.
 * The line consists of four parts:
 * 
 * the link to the parent of the question,
 * the link to the question
 * if the users answer is no,
 * the link to the question
 * if the users answer is yes,
 * and the question itself.
 * 
 * Each field is separated by
 * a tab in the text file.
 */
public class Question
{
	/**
	 * A link of -1 means none; a question whose yes and no links are negative is a final guess.
	 */
	private int parent; //link to parent question
	private int noLink;    //link to other question if input is no
	private int yesLink;   //link to other question if input is yes
	private String quest; //question text
	
	public Question() {
		setParent(-1);
		setNoLink(-1);
		setYesLink(-1);
		setQuest("");
	}

	/**
	 * Needs four fields, the first three integers, or parsing throws; any extra fields are
	 * ignored.
	 */
	public Question(String[] s) {
		setParent(Integer.parseInt(s[0]));
		setNoLink(Integer.parseInt(s[1]));
		setYesLink(Integer.parseInt(s[2]));
		setQuest(s[3]);
	}

	public void setParent(int parent) {
		this.parent = parent;
	}

	public int getParent() {
		return parent;
	}

	public void setNoLink(int noLink) {
		this.noLink = noLink;
	}

	public int getNoLink() {
		return noLink;
	}

	public void setYesLink(int yesLink) {
		this.yesLink = yesLink;
	}

	public int getYesLink() {
		return yesLink;
	}

	public void setQuest(String quest) {
		this.quest = quest;
	}

	public String getQuest() {
		return quest;
	}

	/**
	 * Same tab-separated layout the array constructor reads back.
	 */
	public String toString()
	{
		return parent + "\t" + noLink + "\t" + yesLink + "\t" + quest;
	}
	
	/**
	 * "Is it a dog?" gives "dog", the text after the last space; this throws unless the last "?"
	 * comes after the last space.
	 */
	public String lastWord() {
		return quest.substring(quest.lastIndexOf(" ") + 1, quest.lastIndexOf("?"));
	}
	
}
