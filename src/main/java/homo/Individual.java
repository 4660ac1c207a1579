/*
 * Holds one sample's name and eight values, stored as four pairs (t1b, t1g, t2b, t2g), and
 * classifies the sample. testHomozygosity returns HOMO when both members of every pair are equal
 * and HETER otherwise. It caches the result in isHom, starting from -1, so setters called after
 * the first test do not change later answers.
 */
package homo;

public class Individual{

    double t1b1,t1b2, t1g1,t1g2,t2b1,t2b2,t2g1,t2g2;

    public Individual(){}

  public Individual(String name){
    this.name = name;
  }
  public void setT1B1(double t1b1){ this.t1b1 = t1b1;}
  public void setT1B2(double t1b2){ this.t1b2 = t1b2;}
  public void setT1G1(double t1g1){ this.t1g1 = t1g1;}
  public void setT1G2(double t1g2){ this.t1g2 = t1g2;}
  public void setT2B1(double t2b1){ this.t2b1 = t2b1;}
  public void setT2B2(double t2b2){ this.t2b2 = t2b2;}
  public void setT2G1(double t2g1){ this.t2g1 = t2g1;}
  public void setT2G2(double t2g2){ this.t2g2 = t2g2;}

  public void setName(String name){ this.name = name; }

  public int testHomozygosity(){
    if (this.isHom == -1) {
      if (this.t1b1 == this.t1b2 && this.t1g1 == this.t1g2 
        && this.t2b1 == this.t2b2 && this.t2g1 == this.t2g2){
          this.isHom = Constants.HOMO;
        }
      else {
        this.isHom = Constants.HETER;
      }
    }
    return this.isHom;
    
  }

  int isHom = -1;
  String name = "";
}
