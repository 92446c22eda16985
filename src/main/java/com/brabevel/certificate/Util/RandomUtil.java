/*
 * Draws random integers in inclusive ranges, signed integers, lists of distinct integers and
 * random alphanumeric strings, creating a fresh java.util.Random on each call.
 */
package com.brabevel.certificate.Util;

import java.util.ArrayList;
import java.util.Random;

public class RandomUtil {

    /**
     * Both ends are inclusive: start 3, end 5 gives nextInt(3) in 0..2, plus 3, so 3..5.
     */
    public static int getRandomNum(int start, int end) {
        // Stays 1 when nextInt rejects the range size end - start + 1 as not positive.
        int num=1;
        try {
            Random rand = new Random();
            num = rand.nextInt(end - start + 1) + start;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * A negative end is made positive and the result negated: start 1, end -5 draws from 1..5 and
     * returns -1..-5. Otherwise it behaves like getRandomNum.
     */
    public static int getRandomNumSign(int start, int end) {
        int num=1;
        if(end<0){
            end=Math.abs(end);
            try {
                Random rand = new Random();
                num = rand.nextInt(end - start + 1) + start;
                num=num*(-1);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            try {
                Random rand = new Random();
                num = rand.nextInt(end - start + 1) + start;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return num;
    }

    //指定一个随机长度，返回这个长度的随机字符串
    public static String getRandomString(int length) {
        // The alphabet is 59 characters: letters and the digits 1 to 9, leaving out o, O and 0. A
        // length of zero or less returns an empty string.
        String str = "abcdefghijklmnpqrstuvwxyzABCDEFGHIJKLMNPQRSTUVWXYZ123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 获得不重复随机数
     * @param min
     * @param max
     * @param n 多少个数
     * @return
     */
    public static ArrayList<Integer> generateRandomNumbers(int min, int max, int n) {
        ArrayList<Integer> numbers = new ArrayList<>();
        Random random = new Random();

        // Redraws until n distinct values are found, so n must not exceed max - min + 1 for the
        // loop to end.
        while (numbers.size() < n) {
            int newNumber = min + random.nextInt(max - min + 1);
            if (!numbers.contains(newNumber)) {
                numbers.add(newNumber);
            }
        }

        return numbers;
    }

    public static void main(String[] args) {
        ArrayList<Integer> randomNumbers = generateRandomNumbers(1, 100, 36);
        System.out.println(randomNumbers);
    }


}
