/*
 * Builds the Fibonacci sequence up to a cap in Algorithm, pairs each term with its ratio to the
 * previous term, and shows the rows in a ListView under a black TextView inside a vertical
 * LinearLayout built in code. onResume stores the window in a field and keeps the screen on, and
 * onPause reads that field to clear the flag again. The options menu either swaps the whole
 * content view for a WebView layout that loads a page, or finishes the activity.
 */
package jp.eldeza.apli.fibonaccisequence;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity
extends Activity {
	
	private ListView lv = null;
	
	// レイアウト
    private LinearLayout layout_2 = null;
    
	// onResumeで取得し、onPauseでも使うウィンドウ
    private Window window = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		//ステータスバーを非表示にする
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// The full-screen flags are set here, before setContentView at the end of onCreate.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Holoテーマを適用
		setTheme(android.R.style.Theme_Holo);

		lv = new ListView(this);

		layout_2 = new LinearLayout(this);

		layout_2.setOrientation(LinearLayout.VERTICAL);
		layout_2.setGravity(Gravity.TOP);
		layout_2.setScrollbarFadingEnabled(false);

		TextView tv0 = new TextView(this);
		tv0.setBackgroundColor(Color.BLACK);
		tv0.setTextSize(20.f);

		layout_2.addView(tv0);
		layout_2.addView(lv);

		// Algorithm　アルゴリズム　のメソッドの結果をローカル変数に入れる
		ArrayList<Integer>   FibonacciSequenceList = Algorithm(1000000000);

		// ListViewに表示する文字列のリスト
		ArrayList<String>  DispList = new ArrayList<String>();

		// FibonacciSequenceListから　数字取り出し、加工してDispListに格納
		for(int i=0;i<FibonacciSequenceList.size();i++) {

			int f = FibonacciSequenceList.get(i);

			String IntOut = ""+f;

			// 初項は割り算できないから見出しを付けて分岐処理
			if (i==0){

				// The first term has no predecessor to divide by, so its row carries the column
				// heading instead of a ratio.
				DispList.add(f+"                     　　　今の項と前の項との比（黄金比）");

			} else{

				// The cast comes before the division so the ratio is not truncated to an integer,
				// e.g. 3 / 2 gives 1.5 rather than 1.
				float x = (float)f / FibonacciSequenceList.get(i - 1);
				// 桁数に応じて比の表示位置をそろえる空白
				String pp ="";
				// The loop runs 20 minus twice the digit count times, e.g. 14 spaces for 144 and
				// none for a 10-digit term.
				for(int j = 0; j < 20-(IntOut.length()*2) ; j++){
					pp = pp + " ";
				}

				DispList.add(f+"               "+pp+x);
			}

		}

		// ArrayAdapterを作成
		ArrayAdapter<String> adapter =new ArrayAdapter<String>(this,
				R.layout.listview ,DispList);

		// ListViewにアダプタを設定
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id ) {

				// クリック時の処理なし
			}
		});

		setContentView(layout_2);



	}


	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onResume() {
		super.onResume();

		// 画面が消えないようにしておく
		window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// window is set in onResume, which the lifecycle always runs before onPause, so the field
		// is filled by the time it is read here.
		window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onRestart() {
		super.onRestart();

	}


	/**
	 * The three IDs are consecutive from Menu.FIRST, and onOptionsItemSelected switches on exactly
	 * these values.
	 */
	private static final int MENU_PRIVACY_POLICY = Menu.FIRST;
	private static final int MENU_HOME_PAGE = (Menu.FIRST+1);
	private static final int MENU_FINISH = (Menu.FIRST+2);



	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_PRIVACY_POLICY, 0, "プライバシーポリシー");
		menu.add(0, MENU_HOME_PAGE, 0, "SampleWorks Home Page");
		menu.add(0, MENU_FINISH, 0, "終了");
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		return true;
	}



	/**
	 * オプションメニューアイテムが選択された際に呼び出されます
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch(item.getItemId()){
			case MENU_PRIVACY_POLICY :

				//プライバシーポリシーを表示
				setContentView(R.layout.main);

				WebView webview= findViewById(R.id.webview);

				webview.loadUrl("https://www.sampleworks.example/android_appli/ex/privacy_policy.html");
				return true;

			case MENU_HOME_PAGE:
				// ホームページの表示
				setContentView(R.layout.main);
				WebView webview2 =findViewById(R.id.webview);

				//JavaScriptを有効にする
				WebSettings settings = webview2.getSettings();
				// JavaScript is enabled only for the home page view; the privacy policy view keeps
				// its default settings.
				settings.setJavaScriptEnabled(true);
				webview2.loadUrl("https://www.sampleworks.example/home/");

				return true;

			case MENU_FINISH:
				// アプリを終了
				finish();
				return true;

		}


		// Unmatched item IDs still return true, so the event counts as handled.
		return true;
	}

	// 上限を超える項が出るまでフィボナッチ数列を作る
	public ArrayList<Integer>  Algorithm(int max){

		ArrayList<Integer> FibonacciSequenceList=new ArrayList<Integer>();
		// f_2 and f_1 hold the two previous terms, seeded to match the two 1s already in the list.
		int f_2 = 1;
		FibonacciSequenceList.add(1);
		FibonacciSequenceList.add(1);

		int f =0;
		int f_1 =1;

		// The new term is added before the loop test runs, so the last term in the list is the
		// first one above max, e.g. max 3 gives 1, 1, 2, 3, 5.
		while (f <= max){

			f = f_2 + f_1;
			FibonacciSequenceList.add(f);
			f_2 = f_1;
			f_1 = f;

		}
		return FibonacciSequenceList;
	}

}
