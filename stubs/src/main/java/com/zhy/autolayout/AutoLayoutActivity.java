/* Stand-in for zhy's AutoLayoutActivity (the screen-size scaling base activity): a plain androidx
   AppCompatActivity. The app's layouts carry their real sizes, so nothing is rescaled. */
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
